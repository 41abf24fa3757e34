package uk.co.jalmevik.b4a.android.preference;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.Author;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.BA.Version;

import uk.co.jalmevik.android.preference.B4APreferenceFragment;

/**
 * <p>
 * Shows a hierarchy of {@link android.preference.Preference} objects as lists.
 * </p>
 * <p>
 * The Initialize methods receive the event name of the <code>_Ready</code> event. The event sub is called when the
 * fragment is ready and its {@link #FindPreference(String)} method may be used to retrieve the
 * {@link android.preference.Preference} objects that are contained within it.
 * </p>
 * 
 * @see PreferenceManager
 */
@Author("Alex Sample")
@ShortName("PreferenceFragment")
@Version(1.0f)
@ActivityObject
public class PreferenceFragment
    extends AbsObjectWrapper<B4APreferenceFragment> {

    /*
     * Delay in milliseconds before the Ready event is raised again.
     */
    private static final int READY_EVENT_RETRY_INTERVAL = 5;

    /*
     * Entry point for the library documentation.
     */
    public static final void LIBRARY_DOC() {}

    public Preference<android.preference.Preference> FindPreference(String Key) {

        // Android returns null for an unknown key, and the wrapper then holds null. Until the
        // Ready event, the hierarchy may not exist yet.
        return new Preference<android.preference.Preference>(this.getObject().findPreference(Key));
    }

    /**
     * <p>
     * Returns the {@link PreferenceManager} used by this fragment
     * </p>
     * 
     * @return The {@link PreferenceManager}
     * @see #SetPreferenceScreen(android.preference.PreferenceScreen)
     */
    public PreferenceManager GetPreferenceManager() {
        return new PreferenceManager(this.getObject().getPreferenceManager());
    }

    /**
     * <p>
     * Returns the root of the preference hierarchy that this fragment is showing.
     * </p>
     * 
     * @return The PreferenceScreen that is the root of the preference hierarchy.
     * @see #SetPreferenceScreen(android.preference.PreferenceScreen)
     */
    public PreferenceScreen GetPreferenceScreen() {
        return new PreferenceScreen(this.getObject().getPreferenceScreen());
    }

    /**
     * Shows the fragment in the activity's content view.
     * 
     * @param EventName Prefix of the <code>_Ready</code> event sub.
     */
    public void Initialize(final BA ba, final String EventName) {

        // -1 means no XML resource, which also keeps the tag without a suffix.
        this.innerInitialize(ba, EventName, android.R.id.content, -1);
    }

    /**
     * Use this method to assign the fragment to an already existing ViewGroup (usually a Panel).
     * 
     * @param ba The same parameter as in Initialize method.
     * @param EventName Same as in Initialize.
     * @param Parent Fragment will be loaded in parent.
     */
    public void Initialize2(final BA ba, final String EventName, final ViewGroup Parent) {

        // The fragment is added to the container with Parent's view id, so Parent must carry an id
        // the FragmentManager can find.
        this.innerInitialize(ba, EventName, Parent.getId(), -1);
    }

    /**
     * Shows the fragment in the activity's content view.
     * <p>
     * This overload allows the inflation of a preference XML resource too.
     * </p>
     * 
     * @param EventName Prefix of the <code>_Ready</code> event sub.
     * @param PreferenceResourceId The resource id of the preference XML file
     */
    public void Initialize3(final BA ba, final String EventName, final int PreferenceResourceId) {

        this.innerInitialize(ba, EventName, android.R.id.content, PreferenceResourceId);
    }

    /**
     * Use this method to assign the fragment to an already existing ViewGroup (usually a Panel).
     * <p>
     * This overload allows the inflation of a preference XML resource too.
     * </p>
     * 
     * @param ba The same parameter as in Initialize method.
     * @param EventName Same as in Initialize.
     * @param Parent Fragment will be loaded in parent.
     * @param PreferenceResourceId The resource id of the preference XML file
     */
    public void Initialize4(
            final BA ba,
            final String EventName,
            final ViewGroup Parent,
            final int PreferenceResourceId) {

        this.innerInitialize(ba, EventName, Parent.getId(), PreferenceResourceId);
    }

    private void innerInitialize(
            final BA ba,
            final String eventName,
            final int containerViewId,
            final int preferenceResourceId) {

        /*
         * Existing fragment instances are looked up by their tag.
         */
        final StringBuilder tag = new StringBuilder(B4APreferenceFragment.TAG);
        // A resource id of 42 gives the tag TAG + "_42", so fragments for different XML files are
        // not mistaken for each other.
        if (preferenceResourceId != -1) {
            /*
             * Give fragments inflated from different resources their own tag.
             */
            tag.append('_').append(preferenceResourceId);
        }

        FragmentManager fragmentManager = ba.activity.getFragmentManager();

        // A fragment kept by the FragmentManager, for example after the activity is recreated, is
        // reused instead of adding a second copy.
        B4APreferenceFragment b4APreferenceFragment = (B4APreferenceFragment) fragmentManager.findFragmentByTag(tag.toString());

        if (b4APreferenceFragment == null) {
            if (preferenceResourceId == -1) {
                b4APreferenceFragment = B4APreferenceFragment.newInstance();
            } else {
                b4APreferenceFragment = B4APreferenceFragment.newInstance(preferenceResourceId);
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(containerViewId, b4APreferenceFragment, tag.toString());
            // commit is asynchronous. The fragment is not attached when this method returns, which
            // is why readiness comes through the Ready event.
            fragmentTransaction.commit();
        } else {
            /*
             * A fragment in the activity's content view is left as it is.
             */
            if (containerViewId != android.R.id.content) {
                /*
                 * Detach and re-attach the existing fragment so its view is recreated.
                 */
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.detach(b4APreferenceFragment);
                fragmentTransaction.attach(b4APreferenceFragment);
                fragmentTransaction.commit();
            }
        }

        // The wrapper holds the fragment even before it is attached, so its preference calls may
        // see no hierarchy yet.
        this.setObject(b4APreferenceFragment);

        /*
         * Identify the Event that's being set up.
         */
        final String readyEventName = new StringBuilder(String.valueOf(eventName))
            .append("_Ready")
            .toString()
            .toLowerCase(BA.cul);
        // Without a Ready sub no listener is set, and the caller is never told when the fragment
        // is ready.
        boolean raiseReadyEvent = ba.subExists(readyEventName);
        if (raiseReadyEvent) {

            /*
             * Set the callback method.
             */
            this.getObject().setListener(new B4APreferenceFragment.Listener() {

                @Override
                public void onFragmentReady() {

                    Object returnValue = ba.raiseEvent(
                            PreferenceFragment.this,
                            readyEventName,
                            new Object[0]);
                    // A null result is treated as not delivered and retried every
                    // READY_EVENT_RETRY_INTERVAL (5) ms. Retries stop only when a non-null result
                    // comes back.
                    if (returnValue == null) {

                        /*
                         * Retry the 'Ready event' after a delay.
                         */
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {

                                // Retries go through getListener, so they use whichever listener
                                // the fragment holds at that moment.
                                PreferenceFragment.this.getObject().getListener().onFragmentReady();
                            }
                        };

                        PreferenceFragment.this.getObject().getHandler().postDelayed(
                                runnable,
                                READY_EVENT_RETRY_INTERVAL);
                    }
                }
            });
        }
    }

    /**
     * <p>
     * Sets the root of the preference hierarchy that this fragment is showing.
     * </p>
     * 
     * @param PreferenceScreen1 The root {@link PreferenceScreen} of the preference hierarchy.
     * @see #GetPreferenceScreen()
     */
    public void SetPreferenceScreen(android.preference.PreferenceScreen PreferenceScreen1) {
        this.getObject().setPreferenceScreen(PreferenceScreen1);
    }
}
