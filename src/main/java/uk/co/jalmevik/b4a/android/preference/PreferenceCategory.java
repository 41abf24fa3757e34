package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.Hide;
import anywheresoftware.b4a.BA.ShortName;

/**
 * <p>
 * A category of preferences. Shown as a divider with a label describing the preferences contained in the group.
 * </p>
 * <p>
 * See the guide to building <a href="{@docRoot}guide/topics/ui/settings.html">Settings</a> for documentation on
 * building the corresponding XML layout resource <a
 * href="{@docRoot}guide/topics/ui/settings.html#xml-file">Preference XML File</a> for your application.
 * </p>
 * 
 * @see android.preference.Preference
 */
@ShortName("PreferenceCategory")
@ActivityObject
public class PreferenceCategory
    extends PreferenceGroup<android.preference.PreferenceCategory> {

    /**
     * Creating a PreferenceCategory here keeps the typed getObject calls valid for the category.
     */
    @Override
    public void Initialize(BA ba) {

        this.setObject(new android.preference.PreferenceCategory(ba.context));
    }

    /**
     * Only a title is set. A category here gets no key or summary.
     */
    public void Initialize2(BA ba, String Title) {

        /*
         * Call the base Initialize method first.
         */
        this.Initialize(ba);

        this.getObject().setTitle(Title);
    }

    /**
     * Method not available in this class.
     */
    @Override
    @Hide
    public void Initialize2(BA ba, String Key, String Title, String Summary) {

        // Still reachable from Java. It forwards to Preference.Initialize2, whose call to
        // Initialize dispatches to this class, so a PreferenceCategory is created.
        super.Initialize2(ba, Key, Title, Summary);
    }

    /**
     * <p>
     * Checks whether this PreferenceCategory is enabled.
     * </p>
     * 
     * @return True if this PreferenceCategory is enabled.
     * @see #SetEnabled(boolean)
     */
    @Override
    public boolean IsEnabled() {
        // The call dispatches to the category object itself, so the result is the category's own,
        // not a plain preference's.
        return this.getObject().isEnabled();
    }

    /**
     * <p>
     * Return True to disable preferences that depend on this one.
     * </p>
     * 
     * @return True to disable preferences that depend on this one, False if it should not affect them.
     */
    @Override
    public boolean ShouldDisableDependents() {
        return this.getObject().shouldDisableDependents();
    }
}
