package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

import uk.co.jalmevik.b4a.android.content.SharedPreferences;

/**
 * <p>
 * Used to manage a hierarchy of {@link Preference} objects. The preference objects will be collected into a hierarchy
 * of {@link PreferenceScreen} objects (which is also a {@link Preference}).
 * <p/>
 * <p>
 * A {@link PreferenceManager} is the glue that ties the hierarchy together and provides some common services for the
 * hierarchy (such as access to the {@link SharedPreferences}).
 * <p/>
 * <p>
 * An instance for a preference hierarchy can be retrieved with {@link Preference#GetPreferenceManager()} or
 * {@link PreferenceFragment#GetPreferenceManager()}.
 * </p>
 * 
 * @see Preference
 */
@ShortName("PreferenceManager")
@ActivityObject
public class PreferenceManager
    extends AbsObjectWrapper<android.preference.PreferenceManager> {

    /**
     * The MODE_ values are bit flags passed straight to Android and can be combined. For example,
     * 0x0001 | 0x0004 = 5.
     */
    public final static int MODE_PRIVATE = 0x0000;

    public final static int MODE_WORLD_READABLE = 0x0001;

    public final static int MODE_WORLD_WRITEABLE = 0x0002;

    public final static int MODE_MULTI_PROCESS = 0x0004;

    /**
     * <p>
     * Returns the default {@link SharedPreferences} file that most of the preference framework revolves around.
     * </p>
     * 
     * @return The default preference file.
     */
    public static SharedPreferences GetDefaultSharedPreferences(BA ba) {
        // Reads the app's default preference file, named after the package with "_preferences"
        // appended, independent of any PreferenceManager instance.
        return new SharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferences(ba.context));
    }

    /**
     * <p>
     * Initializes the default shared preferences of the application with default values defined in an XML file.
     * </p>
     * 
     * @param ResourceId a resource that contains the default values.
     * @param ReadAgain whether to re-read the default values.
     */
    public static void SetDefaultValues(
            BA ba,
            int ResourceId,
            boolean ReadAgain) {

        // With ReadAgain False, defaults are applied only on the first call. Values already stored
        // are never overwritten, even with ReadAgain True.
        android.preference.PreferenceManager.setDefaultValues(ba.context, ResourceId, ReadAgain);
    }

    /**
     * <p>
     * Similar to {@link #SetDefaultValues(BA, int, boolean)} but allows a specific SharedPreferences name and mode to be
     * used.
     * </p>
     * 
     * @see #SetDefaultValues(BA, int, boolean)
     * @see #SetSharedPreferencesName(String)
     * @see #SetSharedPreferencesMode(int)
     */
    public static void SetDefaultValues2(
            BA ba,
            String SharedPreferencesName,
            int SharedPreferencesMode,
            int ResourceId,
            boolean ReadAgain) {

        // Same rules as SetDefaultValues, but it writes into the named file opened with the given
        // mode.
        android.preference.PreferenceManager.setDefaultValues(
                ba.context,
                SharedPreferencesName,
                SharedPreferencesMode,
                ResourceId,
                ReadAgain);
    }

    /**
     * Constructor for wrapping child class standard constructor.
     */
    public PreferenceManager() {

        super();
    }

    /**
     * Constructor for child class objects.
     */
    public PreferenceManager(android.preference.PreferenceManager preferenceManager) {

        super();

        // The object may be null when wrapping a manager Android did not provide.
        this.setObject(preferenceManager);
    }

    /**
     * <p>
     * Creates an empty {@link PreferenceScreen}.
     * </p>
     * 
     * @return The new preference screen.
     */
    public PreferenceScreen CreatePreferenceScreen(BA ba) {
        // The new screen is not shown until it is passed to SetPreferenceScreen.
        return new PreferenceScreen(this.getObject().createPreferenceScreen(ba.context));
    }

    public Preference<android.preference.Preference> FindPreference(String Key) {
        // An unknown key yields a wrapper around null.
        return new Preference<android.preference.Preference>(this.getObject().findPreference(Key));
    }

    /**
     * <p>
     * Returns a {@link SharedPreferences} where <code>Preference</code> items will save/retrieve their values. This
     * will use the storage name returned from {@link #GetSharedPreferencesName()} and the access mode returned from
     * {@link #GetSharedPreferencesMode()}.
     * </p>
     * 
     * @return The shared preferences.
     * @see #SetSharedPreferencesName(String)
     */
    public SharedPreferences GetSharedPreferences() {
        return new SharedPreferences(this.getObject().getSharedPreferences());
    }

    /**
     * <p>
     * Returns the desired mode for {@link SharedPreferences} where <code>Preference</code> items will save/retrieve
     * their values.
     * </p>
     * 
     * @return The desired preference mode.
     * @see #SetSharedPreferencesMode(int)
     * @see #MODE_PRIVATE
     * @see #MODE_WORLD_READABLE
     * @see #MODE_WORLD_WRITEABLE
     */
    public int GetSharedPreferencesMode() {
        return this.getObject().getSharedPreferencesMode();
    }

    /**
     * <p>
     * Returns the name under which {@link Preference} values are stored as shared preferences.
     * </p>
     * 
     * @return The name under which shared preferences are stored.
     * @see #SetSharedPreferencesName(String)
     */
    public String GetSharedPreferencesName() {
        return this.getObject().getSharedPreferencesName();
    }

    /**
     * <p>
     * Sets the desired mode for {@link SharedPreferences} where <code>Preference</code> items will save/retrieve their
     * values.
     * </p>
     * 
     * @param Mode The desired mode.
     * @see #SetSharedPreferencesName(String)
     * @see #MODE_PRIVATE
     * @see #MODE_WORLD_READABLE
     * @see #MODE_WORLD_WRITEABLE
     */
    public void SetSharedPreferencesMode(int Mode) {
        // Mode is passed unchanged to Android. Use the MODE_ constants or OR them together.
        this.getObject().setSharedPreferencesMode(Mode);
    }

    /**
     * <p>
     * Sets the name under which {@link Preference} values will be stored as shared preferences.
     * </p>
     * 
     * @param SharedPreferencesName The name under which to store the preferences.
     * @see #GetSharedPreferencesName()
     */
    public void SetSharedPreferencesName(String SharedPreferencesName) {
        // Applies to values read or written after this call. Values already stored under the
        // previous name stay in that file.
        this.getObject().setSharedPreferencesName(SharedPreferencesName);
    }
}
