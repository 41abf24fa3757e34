package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;

/**
 * A {@link Preference} that allows the user to choose from a list of values.
 * <p>
 * This preference will store a string into the SharedPreferences. This string
 * will be the value from the {@link #SetEntryValues(String[])} array.
 */
@BA.ShortName("ListPreference")
@BA.ActivityObject
public class ListPreference extends DialogPreference<android.preference.ListPreference> {
	/**
	 * Find the index of the value passed in from
	 * {@link #SetEntryValues(String[])}.
	 * 
	 * @param Value
	 *            - The value to check for.
	 * @return - The index of the value, or -1 if not found.
	 */
	public int FindIndexOfValue(String Value) {
		// Compares Value against the entry values, not the displayed entries. Returns -1 when
		// nothing matches.
		return this.getObject().findIndexOfValue(Value);
	}

	/**
	 * Returns the array of entries to be shown in the ListPreference.
	 * 
	 * @return - The list of entries.
	 */
	public String[] GetEntries() {
		// Entries set from a resource come back as a CharSequence[], so they are copied as Strings.
		return toStrings(this.getObject().getEntries());
	}

	/**
	 * Returns the entry corresponding to the current value.
	 * <p>
	 * The entry corresponds to the string label that is displayed for the
	 * current value of this preference.
	 * 
	 * @return - The entry corresponding to the current value.
	 */
	public String GetEntry() {
		// Returns the displayed label for the current value, not the stored value; null while no
		// value is picked.
		return asString(this.getObject().getEntry());
	}

	/**
	 * Returns the array of values corresponding to the keys.
	 * 
	 * @return - The array of values.
	 */
	public String[] GetEntryValues() {
		// Entries and entry values are parallel arrays: index i of one pairs with index i of the
		// other.
		return toStrings(this.getObject().getEntryValues());
	}

	/**
	 * Overridden so the platform ListPreference formats the summary. A summary "Theme: %s" with
	 * the current entry "Dark" reads "Theme: Dark".
	 */
	@Override
	public String GetSummary() {
		return asString(this.getObject().getSummary());
	}

	/**
	 * Returns the current value of the preference, which should be the value
	 * <em>not</em> the entry.
	 * 
	 * @return - The current value of the preference.
	 */
	public String GetValue() {
		// This is the stored entry value, for example the second item of SetEntryValues. It is not
		// the label the user sees.
		return this.getObject().getValue();
	}

	@Override
	public void Initialize(BA ba) {
		// Replaces any previously wrapped preference with a new list preference.
		this.setObject(new android.preference.ListPreference(ba.context));
	}

	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		// Initialize must come first, because it replaces the object that the key, summary and
		// title are set on.
		this.Initialize(ba);
		this.getObject().setKey(Key);
		this.getObject().setSummary(Summary);
		this.getObject().setTitle(Title);
	}

	/**
	 * Sets the human-readable entries to be shown in the list. This will be
	 * shown in subsequent dialogs. Each entry must have a corresponding index
	 * in {@link #SetEntryValues(String[])}.
	 * 
	 * @param Entries
	 *            - The entries.
	 */
	public void SetEntries(String[] Entries) {
		this.getObject().setEntries(Entries);
	}

	/**
	 * Sets the human-readable entries to be shown in the list. This will be
	 * shown in subsequent dialogs. Each entry must have a corresponding index
	 * in {@link #SetEntryValues(String[])}.
	 * 
	 * @param ResourceId
	 *            - The entries array as a resource.
	 */
	public void SetEntries2(int ResourceId) {
		this.getObject().setEntries(ResourceId);
	}

	/**
	 * The array to find the value to save for a preference when an entry from
	 * {@link #SetEntries(String[])} is selected. If a user clicks on the second
	 * item in {@link #SetEntries(String[])}, the second item in this array will
	 * be saved to the preference.
	 * 
	 * @param Values
	 *            - The array to save as the values.
	 */
	public void SetEntryValues(String[] Values) {
		this.getObject().setEntryValues(Values);
	}

	/**
	 * The array to find the value to save for a preference when an entry from
	 * {@link #SetEntries(String[])} is selected. If a user clicks the second
	 * item in {@link #SetEntries(String[])}, the second item in this array will
	 * be saved to the preference.
	 * 
	 * @param ResourceId
	 *            - The resource as a array to use as the values.
	 */
	public void SetEntryValues2(int ResourceId) {
		this.getObject().setEntryValues(ResourceId);
	}

	/**
	 * Stores the summary on the ListPreference itself, so any %s in it is filled with the current
	 * entry when read back.
	 */
	@Override
	public void SetSummary(String Summary) {
		this.getObject().setSummary(Summary);
	}

	/**
	 * Sets a String resource to be set for the summary. This will be shown as
	 * the summary for a preference when it is displayed in the preference
	 * screen.
	 * 
	 * @param ResourceId
	 *            - The summary to be set resource.
	 */
	@Override
	public void SetSummary2(int ResourceId) {
		this.getObject().setSummary(ResourceId);
	}

	/**
	 * Sets the value to the given String.
	 * 
	 * @param Value
	 *            - The String value.
	 */
	public void SetValue(String Value) {
		this.getObject().setValue(Value);
	}

	/**
	 * Sets the value of the key. This should be one of the entries in
	 * {@link #SetEntryValues(String[])}.
	 * 
	 * @param Index
	 *            - The index of the value to set.
	 */
	public void SetValueIndex(int Index) {
		this.getObject().setValueIndex(Index);
	}
}
