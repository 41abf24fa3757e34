package uk.co.jalmevik.b4a.android.preference;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.objects.IntentWrapper;

import uk.co.jalmevik.b4a.android.content.SharedPreferences;
import uk.co.jalmevik.b4a.android.content.SharedPreferencesEditor;

/**
 * <p>
 * <code>Preference</code> represents the basic interface for an attribute in a {@link android.preference.PreferenceActivity
 * PreferenceActivity}. This class provides the functionality and basic user interface elements common to most
 * preferences.
 * </p>
 * <p>
 * For information about using <code>Preference</code>, read the guide to <a
 * href="{@docRoot}guide/topics/ui/settings.html">Settings</a>.
 * </p>
 * 
 * @see android.preference.PreferenceGroup
 */
@ShortName("Preference")
@ActivityObject
public class Preference<T extends android.preference.Preference>
    extends AbsObjectWrapper<T> {

    /**
     * Event names for this class.
     */
    private final static String EVENTNAME_PREFERENCE_CHANGE = "_PreferenceChange";
    /**
     * Both suffixes are appended to the caller's event name and lowercased with BA.cul. For
     * example, "Pref1" becomes "pref1_preferenceclick".
     */
    private final static String EVENTNAME_PREFERENCE_CLICK = "_PreferenceClick";

    /**
     * Constructor for wrapping childclass standard constructor.
     */
    public Preference() {

        super();
    }

    /**
     * Constructor for childclass objects.
     */
    public Preference(T preference) {

        super();

        // The object may be null. For example, FindPreference wraps Android's null result when no
        // preference has the key.
        this.setObject(preference);
    }

    /**
     * A platform text as a String, dropping any styling; no text stays null instead of becoming
     * "null".
     */
    static String asString(CharSequence text) {
        return text == null ? null : text.toString();
    }

    public int CompareTo(android.preference.Preference Preference1) {

        // Compares with a raw Android preference, not a wrapper, so callers pass the wrapped
        // object.
        return this.getObject().compareTo(Preference1);
    }

    /**
     * <p>
     * Gets the key of a preference that this Preference will depend on.
     * </p>
     * 
     * @return the dependency key
     * @see #SetDependency(String)
     */
    public String GetDependency() {
        return this.getObject().getDependency();
    }

    /**
     * <p>
     * Return a {@link android.content.SharedPreferences.Editor Editor} that you can use to modify the values in the
     * {@link SharedPreferences} associated with this Preference.
     * </p>
     * 
     * @return A wrapper around the editor, which wraps <code>Null</code> if the preference should not be persisted.
     */
    public SharedPreferencesEditor GetEditor() {
        return new SharedPreferencesEditor(this.getObject().getEditor());
    }

    /**
     * <p>
     * Returns the icon of this <code>Preference</code>.
     * </p>
     * 
     * @return The icon, <code>Null</code> if there isn't one.
     * 
     * @see #SetIcon(Drawable)
     */
    public Drawable GetIcon() {
        return this.getObject().getIcon();
    }

    /**
     * <p>
     * Returns the intent to launch when the preference is clicked.
     * </p>
     * 
     * @return A wrapper around the intent, which wraps <code>Null</code> if there is none.
     * 
     * @see #SetIntent(Intent)
     */
    public IntentWrapper GetIntent() {

        IntentWrapper wrapper = new IntentWrapper();
        // A wrapper is always returned. When no intent is set it wraps null, so callers test the
        // wrapper rather than comparing it with Null.
        wrapper.setObject(this.getObject().getIntent());

        return wrapper;
    }

    /**
     * <p>
     * Returns the key for this <code>Preference</code>.
     * </p>
     * 
     * @return The key.
     * 
     * @see #SetKey(String)
     */
    public String GetKey() {
        return this.getObject().getKey();
    }

    public int GetLayoutResource() {
        return this.getObject().getLayoutResource();
    }

    public int GetOrder() {
        return this.getObject().getOrder();
    }

    /**
     * <p>
     * Returns the {@link PreferenceManager} that manages this preference object's tree.
     * </p>
     * 
     * @return The {@link PreferenceManager}.
     */
    public PreferenceManager GetPreferenceManager() {
        return new PreferenceManager(this.getObject().getPreferenceManager());
    }

    /**
     * <p>
     * Returns the {@link SharedPreferences} where this <code>Preference</code> can read its value(s).
     * </p>
     */
    public SharedPreferences GetSharedPreferences() {
        return new SharedPreferences(this.getObject().getSharedPreferences());
    }

    public boolean GetShouldDisableView() {
        return this.getObject().getShouldDisableView();
    }

    /**
     * <p>
     * Returns the summary of this <code>Preference</code>.
     * </p>
     * 
     * @return The summary, <code>Null</code> if there is none.
     * 
     * @see #SetSummary(String)
     */
    public String GetSummary() {

        return asString(this.getObject().getSummary());
    }

    /**
     * <p>
     * Returns the title of this <code>Preference</code>.
     * </p>
     * 
     * @return The title, <code>Null</code> if there is none.
     * 
     * @see #SetTitle(String)
     */
    public String GetTitle() {

        return asString(this.getObject().getTitle());
    }

    /**
     * <p>
     * Checks whether this Preference has a valid key.
     * <p/>
     * <p>
     * This is a convenience method for checking if the key is <code>Null</code> or a empty string.
     * </p>
     * 
     * @return True if the key exists and is not a empty string.
     * @see #SetKey(String)
     */
    public boolean HasKey() {
        return this.getObject().hasKey();
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba) {

        // Subclasses override this to create their own preference type. Initialize2 relies on that
        // dispatch. Here T is the plain platform Preference, hence the cast.
        this.setObject((T) new android.preference.Preference(ba.context));
    }

    public void Initialize2(BA ba, String Key, String Title, String Summary) {

        /*
         * Call the base Initialize method first.
         */
        this.Initialize(ba);

        // Setters run only after Initialize, so they apply to the freshly created object.
        this.getObject().setKey(Key);
        this.getObject().setSummary(Summary);
        this.getObject().setTitle(Title);
    }

    /**
     * <p>
     * Checks whether this Preference is enabled.
     * </p>
     * 
     * @return True if this Preference is enabled.
     * @see #SetEnabled(boolean)
     */
    public boolean IsEnabled() {
        return this.getObject().isEnabled();
    }

    public boolean IsPersistent() {
        return this.getObject().isPersistent();
    }

    /**
     * <p>
     * Check if this Preference is selectable.
     * </p>
     * 
     * @return True if it is selectable, <code>False</code> otherwise.
     * @see #SetSelectable(boolean)
     */
    public boolean IsSelectable() {
        return this.getObject().isSelectable();
    }

    public void SetDefaultValue(Object DefaultValue) {
        this.getObject().setDefaultValue(DefaultValue);
    }

    public void SetDependency(String DependencyKey) {
        this.getObject().setDependency(DependencyKey);
    }

    public void SetEnabled(boolean Enabled) {
        this.getObject().setEnabled(Enabled);
    }

    public void SetIcon(Drawable Icon) {
        this.getObject().setIcon(Icon);
    }

    public void SetIcon2(int ResourceId) {
        this.getObject().setIcon(ResourceId);
    }

    public void SetIntent(Intent Intent1) {
        this.getObject().setIntent(Intent1);
    }

    public void SetKey(String Key) {
        this.getObject().setKey(Key);
    }

    /**
     * Registers only if the sub exists. Otherwise it logs an error and leaves any earlier listener
     * in place. The sub receives (newValue, Tag), and the sender is the Android preference.
     */
    public void SetOnPreferenceChangeListener(
            final BA ba,
            String EventName,
            final Object Tag) {

        /*
         * Identify the Sub that's being used as the callback method.
         */
        final String onPreferenceChangeEventName = new StringBuilder(EventName)
            .append(EVENTNAME_PREFERENCE_CHANGE)
            .toString()
            .toLowerCase(BA.cul);
        // The sub is looked up once, here. A sub added later is not picked up without calling this
        // again.
        if (ba.subExists(onPreferenceChangeEventName)) {

            /*
             * Set the callback method.
             */
            this.getObject().setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(
                        android.preference.Preference preference,
                        Object newValue) {
                    // The sub's result decides whether Android keeps newValue: True stores it and
                    // False rejects the change. No result (Null) keeps it, as with no listener.
                    Boolean returnValue = (Boolean) ba.raiseEvent(
                            Preference.this.getObject(),
                            onPreferenceChangeEventName,
                            new Object[] {
                                newValue,
                                Tag
                            });
                    return returnValue == null || returnValue;
                }
            });
        } else {
            // Only logged, no exception, so a misspelled event name shows up only in the log.
            BA.LogError(new StringBuilder("SetOnPreferenceChangeListener callback sub not found: ").append(
                    onPreferenceChangeEventName)
                .toString());
        }
    }

    /**
     * Same lookup rule as the change listener. The sub receives only Tag.
     */
    public void SetOnPreferenceClickListener(
            final BA ba,
            String EventName,
            final Object Tag) {

        /*
         * Identify the Sub that's being used as the callback method.
         */
        final String onPreferenceClickEventName = new StringBuilder(EventName)
            .append(EVENTNAME_PREFERENCE_CLICK)
            .toString()
            .toLowerCase(BA.cul);
        if (ba.subExists(onPreferenceClickEventName)) {

            /*
             * Set the callback method.
             */
            this.getObject().setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(android.preference.Preference preference) {
                    // True tells Android the click was handled, so its default click handling is
                    // skipped. False, or no result (Null), lets it proceed.
                    Boolean returnValue = (Boolean) ba.raiseEvent(
                            Preference.this.getObject(),
                            onPreferenceClickEventName,
                            new Object[] {
                                Tag
                            });
                    return returnValue != null && returnValue;
                }
            });
        } else {
            BA.LogError(new StringBuilder("SetOnPreferenceClickListener callback sub not found: ").append(
                    onPreferenceClickEventName)
                .toString());
        }
    }

    public void SetOrder(int Order) {
        this.getObject().setOrder(Order);
    }

    public void SetPersistent(boolean Persistent) {
        this.getObject().setPersistent(Persistent);
    }

    /**
     * <p>
     * Sets whether this Preference is selectable.
     * </p>
     * 
     * @param Selectable Set true to make it selectable.
     */
    public void SetSelectable(boolean Selectable) {
        this.getObject().setSelectable(Selectable);
    }

    public void SetShouldDisableView(boolean ShouldDisableView) {
        this.getObject().setShouldDisableView(ShouldDisableView);
    }

    public void SetSummary(String Summary) {
        this.getObject().setSummary(Summary);
    }

    public void SetSummary2(int ResourceId) {
        this.getObject().setSummary(ResourceId);
    }

    public void SetTitle(String Title) {
        this.getObject().setTitle(Title);
    }

    public void SetTitle2(int ResourceId) {
        this.getObject().setTitle(ResourceId);
    }

    public boolean ShouldCommit() {
        return this.getObject().shouldCommit();
    }

    public boolean ShouldDisableDependents() {
        return this.getObject().shouldDisableDependents();
    }
}
