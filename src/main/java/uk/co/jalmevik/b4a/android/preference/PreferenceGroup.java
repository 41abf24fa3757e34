package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.Hide;

/**
 * <p>
 * Base class for Preference objects that are themselves containers of Preference objects.
 * </p>
 * <p>
 * For information about building a settings screen using Preference objects, read the guide about
 * <a href="{@docRoot}guide/topics/ui/settings.html">Settings</a>, which arranges Preferences within a PreferenceGroup.
 * </p>
 * 
 * @see android.preference.Preference
 */
@Hide
@ActivityObject
public abstract class PreferenceGroup<T extends android.preference.PreferenceGroup>
    extends Preference<T> {

    /**
     * False means the group did not accept the preference.
     */
    public boolean AddPreference(android.preference.Preference Preference1) {
        return this.getObject().addPreference(Preference1);
    }

    public Preference<android.preference.Preference> FindPreference(String Key) {
        // The search includes nested groups. An unknown key yields a wrapper around null.
        return new Preference<android.preference.Preference>(this.getObject().findPreference(Key));
    }

    public Preference<android.preference.Preference> GetPreference(int Index) {
        // Index is zero-based and must be below GetPreferenceCount.
        return new Preference<android.preference.Preference>(this.getObject().getPreference(Index));
    }

    /**
     * <p>
     * Returns the number of preference objects in this <code>PreferenceGroup</code>.
     * </p>
     * 
     * @return The number of preference objects in this <code>PreferenceGroup</code>.
     */
    public int GetPreferenceCount() {
        return this.getObject().getPreferenceCount();
    }

    /**
     * <p>
     * Whether to order the <code>Preference</code>s in this group as they are added. If this is False, the ordering is
     * based on each <code>Preference</code>'s <code>android:order</code> attribute. Default is true.
     * </p>
     * 
     * @return True if ordering will be by the <code>Preference</code>s added to this group, False if the ordering is
     *         based on their order attribute.
     * @see #SetOrderingAsAdded(boolean)
     */
    public boolean IsOrderingAsAdded() {
        // Android assigns each preference's order as it is added. This flag therefore affects only
        // preferences added while it is set.
        return this.getObject().isOrderingAsAdded();
    }

    /**
     * <p>
     * Removes all <code>Preference</code> objects from this <code>PreferenceGroup</code>.
     * </p>
     */
    public void RemoveAll() {
        this.getObject().removeAll();
    }

    public boolean RemovePreference(android.preference.Preference Preference1) {
        // False means the preference was not a child of this group.
        return this.getObject().removePreference(Preference1);
    }

    /**
     * <p>
     * Sets whether to order the <code>Preference</code>s in this group as they are added. If this is set to False, the
     * ordering will follow the <code>android:order</code> attribute. This does not apply recursively. Normally, a
     * <code>PreferenceGroup</code> in the <code>Preference</code> hierarchy will specify whether ordering will be as
     * added or by the order attribute. The default for <code>PreferenceGroup</code>s is True (ordering in which they
     * are added).
     * </p>
     * 
     * @param OrderingAsAdded True for ordering by adding order, False for the order defined by the Preference.
     * @see #IsOrderingAsAdded()
     */
    public void SetOrderingAsAdded(boolean OrderingAsAdded) {
        // Set this before adding preferences. Ones already added keep the order they were given.
        this.getObject().setOrderingAsAdded(OrderingAsAdded);
    }
}
