package uk.co.jalmevik.b4a.android.content;

import android.preference.PreferenceManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Interface for accessing and modifying preference data returned by
 * Context.getSharedPreferences(String, int). For any particular set of
 * preferences, there is a single instance of this class that all clients share.
 * Modifications to the preferences must go through an Editor object to ensure
 * the preference values remain in a consistent state, and this Editor must be
 * committed for changes to be applied.
 */
@BA.ShortName("SharedPreferences")
public class SharedPreferences extends AbsObjectWrapper<android.content.SharedPreferences> {
	/**
	 * Leaves no preferences object set. Every other method uses getObject(), so call Initialize
	 * or Initialize2 first.
	 */
	public SharedPreferences() {
	}

	public SharedPreferences(android.content.SharedPreferences mInner) {
		this.setObject(mInner);
	}

	/**
	 * Checks whether the preferences contains a preference.
	 * 
	 * @param Key
	 *            - The name of the preference to check.
	 * @return - Returns true if the preference exists in the preferences,
	 *         otherwise false.
	 */
	public boolean Contains(String Key) {
		// Only checks whether the key exists. A stored value of any type counts.
		return this.getObject().contains(Key);
	}

	/**
	 * Create a new Editor for these preferences, through which you can make
	 * modifications to the data in the preferences and atomically commit those
	 * changes back to the SharedPreferences object.
	 * <p>
	 * Note that you must call Commit or Apply to have any changes you perform in
	 * the Editor actually show up in the SharedPreferences.
	 */
	public SharedPreferencesEditor Edit() {
		// Each call returns a new editor wrapper. Changes stay pending until Commit or Apply is
		// called on that same editor.
		return new SharedPreferencesEditor(this.getObject().edit());
	}

	/**
	 * Retrieve all values from the preferences.
	 * 
	 * @return - Returns a map containing a list of pairs key/value representing
	 *         the preferences.
	 */
	@SuppressWarnings("unchecked")
	public Map GetAll() {
		// Copies every entry into a new B4A Map. Later preference changes do not show in the
		// returned map, and edits to the map are not written back.
		Map all = new Map();
		all.Initialize();
		for (java.util.Map.Entry<String, ?> entry : this.getObject().getAll().entrySet()) {
			all.Put(entry.getKey(), entry.getValue());
		}
		return all;
	}

	/**
	 * Retrieve a boolean value from the preferences.
	 * 
	 * @param Key
	 *            - The name of the preference to retrieve.
	 * @param Default
	 *            - Value to return if this preference does not exist.
	 * @return - Returns the preference value if it exists, or Default.
	 *         Throws ClassCastException if there is a preference with this name
	 *         that is not a boolean.
	 */
	public boolean GetBoolean(String Key, boolean Default) {
		return this.getObject().getBoolean(Key, Default);
	}

	/**
	 * Retrieve a float value from the preferences.
	 * 
	 * @param Key
	 *            - The name of the preference to retrieve.
	 * @param Default
	 *            - Value to return if this preference does not exist.
	 * @return - Returns the preference value if it exists, or Default.
	 *         Throws ClassCastException if there is a preference with this name
	 *         that is not a float.
	 */
	public float GetFloat(String Key, float Default) {
		return this.getObject().getFloat(Key, Default);
	}

	/**
	 * Retrieve an integer value from the preferences.
	 * 
	 * @param Key
	 *            - The name of the preference to retrieve.
	 * @param Default
	 *            - Value to return if this preference does not exist.
	 * @return - Returns the preference value if it exists, or Default.
	 *         Throws ClassCastException if there is a preference with this name
	 *         that is not an int.
	 */
	public int GetInt(String Key, int Default) {
		return this.getObject().getInt(Key, Default);
	}

	/**
	 * Retrieve a long value from the preferences.
	 * 
	 * @param Key
	 *            - The name of the preference to retrieve.
	 * @param Default
	 *            - Value to return if this preference does not exist.
	 * @return - Returns the preference value if it exists, or Default.
	 *         Throws ClassCastException if there is a preference with this name
	 *         that is not a long.
	 */
	public long GetLong(String Key, long Default) {
		return this.getObject().getLong(Key, Default);
	}

	/**
	 * Retrieve a String value from the preferences.
	 * 
	 * @param Key
	 *            - The name of the preference to retrieve.
	 * @param Default
	 *            - Value to return if this preference does not exist.
	 * @return - Returns the preference value if it exists, or Default.
	 *         Throws ClassCastException if there is a preference with this name
	 *         that is not a String.
	 */
	public String GetString(String Key, String Default) {
		return this.getObject().getString(Key, Default);
	}

	/**
	 * Retrieve a Set<String> value from the preferences.
	 * 
	 * @param Key
	 *            - The name of the preference to retrieve.
	 * @param Default
	 *            - Value to return if this preference does not exist.
	 * @return - Returns the preference value if it exists, or Default.
	 *         Throws ClassCastException if there is a preference with this name
	 *         that is not a Set.
	 */
	public String[] GetStringSet(String Key, String[] Default) {
		// The platform call takes a Set, so Default is turned into one. Duplicates collapse: {"a",
		// "b", "a"} gives back two items. Default must not be null, because Collections.addAll
		// would throw NullPointerException.
		Set<String> defaultAsSet = new HashSet<String>();
		Collections.addAll(defaultAsSet, Default);
		// The converted default is returned only when Key is absent. A stored value of another
		// type throws ClassCastException.
		Set<String> preferences = this.getObject().getStringSet(Key, defaultAsSet);
		// Array order follows the set's iteration order, not the order in which the values were
		// stored.
		return preferences.toArray(new String[preferences.size()]);
	}

	/**
	 * Initializes the object with the default shared preferences of the
	 * context.
	 */
	public void Initialize(BA ba) {
		// Uses the context's default preferences file, which is the one preference screens
		// normally write to.
		this.setObject(PreferenceManager.getDefaultSharedPreferences(ba.context));
	}

	/**
	 * Initializes the object with the named shared preferences of the context.
	 */
	public void Initialize2(BA ba, String Name, int Mode) {
		// Name selects the preferences file. Mode is passed to the platform unchanged.
		this.setObject(ba.context.getSharedPreferences(Name, Mode));
	}

	/**
	 * Registers a listener that raises the EventName_SharedPreferenceChanged
	 * event when a preference changes. Logs an error if that sub doesn't exist.
	 */
	public OnSharedPreferenceChangeListener RegisterOnSharedPreferenceChangeListener(final BA ba,
			final String EventName) {
		final OnSharedPreferenceChangeListener p = new OnSharedPreferenceChangeListener();
		// Sub names are matched in lowercase. EventName "Prefs" looks for the sub
		// "prefs_sharedpreferencechanged".
		final String sharedPreferenceChangedEventName = (EventName + "_SharedPreferenceChanged").toLowerCase(BA.cul);
		// Registers only when the sub exists. Otherwise the returned wrapper holds no listener.
		if (ba.subExists(sharedPreferenceChangedEventName)) {
			p.setObject(new android.content.SharedPreferences.OnSharedPreferenceChangeListener() {
				@Override
				public void onSharedPreferenceChanged(android.content.SharedPreferences sharedPreferences,
						String key) {
					// The event's sender is the platform SharedPreferences, and its single
					// argument is the key that changed.
					ba.raiseEvent(sharedPreferences, sharedPreferenceChangedEventName, key);
				}
			});
			this.getObject().registerOnSharedPreferenceChangeListener(p.getObject());
		} else {
			// Logs the error instead of throwing. The caller still gets back an empty wrapper.
			BA.LogError("RegisterOnSharedPreferenceChangeListener callback sub not found: "
					+ sharedPreferenceChangedEventName);
		}
		// Keep a reference to the returned wrapper. The platform holds registered listeners
		// weakly, so an unreferenced listener can be collected and stop firing.
		return p;
	}

	/**
	 * Unregisters a previously registered listener.
	 */
	public void UnregisterOnSharedPreferenceChangeListener(
			android.content.SharedPreferences.OnSharedPreferenceChangeListener OnSharedPreferenceChangeListener1) {
		this.getObject().unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener1);
	}
}
