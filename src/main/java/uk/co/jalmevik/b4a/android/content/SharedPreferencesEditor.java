package uk.co.jalmevik.b4a.android.content;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Wraps one platform Editor. Puts, removes and Clear stay pending until Commit or Apply. Each of
 * those calls returns this wrapper so that calls can be chained.
 */
@BA.ShortName("SharedPreferencesEditor")
public class SharedPreferencesEditor extends AbsObjectWrapper<android.content.SharedPreferences.Editor> {
	/**
	 * Leaves no editor set. Use SharedPreferences.Edit to get a usable instance.
	 */
	public SharedPreferencesEditor() {
	}

	public SharedPreferencesEditor(android.content.SharedPreferences.Editor mInner) {
		this.setObject(mInner);
	}

	/**
	 * Commit your preferences changes back from this Editor to the
	 * SharedPreferences object it is editing. This atomically performs the
	 * requested modifications, replacing whatever is currently in the
	 * SharedPreferences.
	 */
	public void Apply() {
		this.getObject().apply();
	}

	/**
	 * Mark in the editor to remove all values from the preferences, to be done
	 * once Commit or Apply are called.
	 * 
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor Clear() {
		this.getObject().clear();
		// Returns this wrapper, not a new one, so chained calls act on the same Editor. Clear
		// marks all values for removal, and puts made on this editor are still written.
		return this;
	}

	/**
	 * Commit your preferences changes back from this Editor to the
	 * SharedPreferences object it is editing. This atomically performs the
	 * requested modifications, replacing whatever is currently in the
	 * SharedPreferences.
	 */
	public boolean Commit() {
		// Writes synchronously and returns the platform's success flag. Apply returns nothing, so
		// use Commit when the outcome matters.
		return this.getObject().commit();
	}

	/**
	 * Set a boolean value in the preferences editor, to be written back once
	 * Commit or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to modify.
	 * @param Value
	 *            - The new value for the preference.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor PutBoolean(String Key, boolean Value) {
		this.getObject().putBoolean(Key, Value);
		// Chained calls share one Editor. Putting the same key twice keeps the last value.
		return this;
	}

	/**
	 * Set a float value in the preferences editor, to be written back once
	 * Commit or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to modify.
	 * @param Value
	 *            - The new value for the preference.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor PutFloat(String Key, float Value) {
		this.getObject().putFloat(Key, Value);
		return this;
	}

	/**
	 * Set a int value in the preferences editor, to be written back once Commit
	 * or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to modify.
	 * @param Value
	 *            - The new value for the preference.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor PutInt(String Key, int Value) {
		this.getObject().putInt(Key, Value);
		return this;
	}

	/**
	 * Set a long value in the preferences editor, to be written back once
	 * Commit or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to modify.
	 * @param Value
	 *            - The new value for the preference.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor PutLong(String Key, long Value) {
		this.getObject().putLong(Key, Value);
		return this;
	}

	/**
	 * Set a String value in the preferences editor, to be written back once
	 * Commit or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to modify.
	 * @param Value
	 *            - The new value for the preference.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor PutString(String Key, String Value) {
		this.getObject().putString(Key, Value);
		// A null Value is passed to the platform, which treats it as removing Key.
		return this;
	}

	/**
	 * Set a Set<String> value in the preferences editor, to be written back
	 * once Commit or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to modify.
	 * @param Value
	 *            - The new value for the preference.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor PutStringSet(String Key, String[] Value) {
		// The array is turned into a set. Duplicates are dropped and order is not kept: {"x", "x",
		// "y"} stores two values. A null Value array throws NullPointerException in
		// Collections.addAll.
		Set<String> valueAsSet = new HashSet<String>();
		Collections.addAll(valueAsSet, Value);
		this.getObject().putStringSet(Key, valueAsSet);
		return this;
	}

	/**
	 * Mark in the editor that a preference value should be removed, which will
	 * be done in the actual preferences once Commit or Apply are called.
	 * 
	 * @param Key
	 *            - The name of the preference to remove.
	 * @return - Returns a reference to the same Editor object, so you can
	 *         chain put calls together.
	 */
	public SharedPreferencesEditor Remove(String Key) {
		this.getObject().remove(Key);
		// The key is removed from storage only when Commit or Apply runs.
		return this;
	}
}
