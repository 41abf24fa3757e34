package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

import java.util.HashSet;
import java.util.Set;

/*
 * <p><code>MultiSelectListPreference</code> is implemented based on the core Android documentation and current
 * implementation of the class. We have no control over, and can place no guarantee on, continued support from Google or
 * the Android open source project. This is particularly true of classes that are considered part of an 'implementation
 * detail' and do not have an explicit official API.</p>
 */
@ShortName("MultiSelectListPreference")
@ActivityObject
public class MultiSelectListPreference
    extends DialogPreference<android.preference.MultiSelectListPreference> {

    /**
     * Returns Android's index into the entry values, or -1 when Value is not among them.
     */
    public int FindIndexOfValue(String Value) {
        return this.getObject().findIndexOfValue(Value);
    }

    public String[] GetEntries() {
        return toStrings(this.getObject().getEntries());
    }

    public String[] GetEntryValues() {
        return toStrings(this.getObject().getEntryValues());
    }

    public String[] GetValues() {
        Set<String> values = this.getObject().getValues();
        // The values come from a Set, so their order is not defined and need not follow the entry
        // order.
        return values.toArray(new String[values.size()]);
    }

    @Override
    public void Initialize(BA ba) {
        // Creates a new preference and replaces any object this wrapper held before.
        this.setObject(new android.preference.MultiSelectListPreference(ba.context));
    }

    @Override
    public void Initialize2(BA ba, String Key, String Title, String Summary) {
        /*
         * Call the base Initialize method first.
         */
        this.Initialize(ba);

        // These setters run after Initialize so they reach the preference just created, not an
        // earlier one.
        this.getObject().setKey(Key);
        this.getObject().setSummary(Summary);
        this.getObject().setTitle(Title);
    }

    public void SetEntries(String[] Entries) {
        this.getObject().setEntries(Entries);
    }

    public void SetEntries2(int ResourceId) {
        this.getObject().setEntries(ResourceId);
    }

    public void SetEntryValues(String[] Values) {
        this.getObject().setEntryValues(Values);
    }

    public void SetEntryValues2(int ResourceId) {
        this.getObject().setEntryValues(ResourceId);
    }

    public void SetValues(String[] Values) {
        // Duplicates collapse in the HashSet: {"a", "a", "b"} stores two values. A null array
        // throws NullPointerException in the loop.
        Set<String> setValues = new HashSet<String>();
        for (String value : Values) {
            setValues.add(value);
        }
        this.getObject().setValues(setValues);
    }
}
