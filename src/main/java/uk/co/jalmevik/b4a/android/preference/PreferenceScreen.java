package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.Hide;
import anywheresoftware.b4a.BA.ShortName;

/**
 * <p>
 * Represents the top-level {@link android.preference.Preference} that is returned by inflating a preference hierarchy
 * from a XML file. This acts as the root of the preference hierarchy that will later be given to an activity/fragment to
 * render into a view.
 * </p>
 * <p>
 * Instances are obtained from {@link PreferenceManager#CreatePreferenceScreen(BA)} or
 * {@link PreferenceFragment#GetPreferenceScreen()}.
 * </p>
 * 
 * @see android.preference.PreferenceCategory
 */
@ShortName("PreferenceScreen")
@ActivityObject
public class PreferenceScreen
    extends PreferenceGroup<android.preference.PreferenceScreen> {

    /**
     * Constructor for wrapping child class standard constructor.
     */
    public PreferenceScreen() {

        super();
    }

    /**
     * Constructor for child class objects.
     */
    public PreferenceScreen(android.preference.PreferenceScreen preferenceScreen) {

        super();

        // May wrap null when the fragment has no screen set yet.
        this.setObject(preferenceScreen);
    }

    /**
     * Methods not available in this class.
     */
    @Hide
    @Override
    public void Initialize(BA ba) {

    }

    /**
     * Also empty. This stops the inherited Initialize2 from calling setters on an object that was
     * never created. Screens come from CreatePreferenceScreen or GetPreferenceScreen.
     */
    @Hide
    @Override
    public void Initialize2(BA ba, String Key, String Title, String Summary) {

    }
}
