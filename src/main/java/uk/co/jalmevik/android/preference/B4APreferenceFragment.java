/*
 * Shows preferences in a fragment, optionally inflated from an XML resource id passed in the
 * fragment's arguments, and tells one listener once creation is done. newInstance(int) stores the
 * id in the arguments bundle, and onCreate reads it back and inflates it. onCreate then raises
 * onFragmentReady, or, if no listener is set yet, records that the call is owed so setListener can
 * raise it.
 */
package uk.co.jalmevik.android.preference;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceFragment;

import anywheresoftware.b4a.BA;

/**
 * Preference fragment that can optionally be created with a preferences XML resource.
 */

@BA.ActivityObject
@BA.Hide
public class B4APreferenceFragment extends PreferenceFragment {
	
	public static final String TAG = B4APreferenceFragment.class.getSimpleName();
	/**
	 * Bundle key for the resource id; without it, as with newInstance(), onCreate adds no
	 * preferences.
	 */
	private static final String KEY_PREFERENCE_RESOURCE_ID = "keyPreferenceResourceId";
	
	public static B4APreferenceFragment newInstance() {
		return new B4APreferenceFragment();
	}
	
	/**
	 * @param preferencesResourceId	XML resource that the preferences are inflated from
	 */
	public static B4APreferenceFragment newInstance(final int preferencesResourceId) {
		final B4APreferenceFragment b4APreferenceFragment = new B4APreferenceFragment();
		final Bundle args = new Bundle();
        args.putInt(B4APreferenceFragment.KEY_PREFERENCE_RESOURCE_ID, preferencesResourceId);
        b4APreferenceFragment.setArguments(args);
		return b4APreferenceFragment;
	}
	
	private boolean mFragmentReadyEventRequired = false;
	private Handler mHandler;
	private Listener mListener = null;
	
	public Handler getHandler() {
		return mHandler;
	}
	
	public Listener getListener() {
		return mListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the thread running onCreate; getHandler
        // returns null before this.
        mHandler = new Handler();
		final Bundle args = getArguments();
	    if (args != null && args.containsKey(B4APreferenceFragment.KEY_PREFERENCE_RESOURCE_ID)) {
    		final int preferencesResourceId = args.getInt(B4APreferenceFragment.KEY_PREFERENCE_RESOURCE_ID);
    		addPreferencesFromResource(preferencesResourceId);
        }
        if (mListener != null) {
        	mListener.onFragmentReady();
        } else {
        	// Raised later, once a listener is set
        	mFragmentReadyEventRequired = true;
        }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// An owed ready call is dropped here, so a listener first set after a pause never receives
		// onFragmentReady.
		if (mFragmentReadyEventRequired) {
			mFragmentReadyEventRequired = false;
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * @param listener
	 */
	public void setListener(Listener listener) {
		mListener = listener;
		// Fires only when onCreate found no listener and no pause has cleared the flag since;
		// clearing it keeps the call to one.
		if (mListener != null && mFragmentReadyEventRequired) {
			mListener.onFragmentReady();
			mFragmentReadyEventRequired = false;
        }
	}
	
	/**
	 * Listener for this class
	 *
	 */
	@BA.Hide
	public interface Listener {
		
		/**
		 * Called when the fragment has been created and is ready.
		 */
		public void onFragmentReady();
	}
	
}
