/*
 * Holds an Android preference-change listener as a wrapped object;
 * RegisterOnSharedPreferenceChangeListener creates and returns one.
 */
package uk.co.jalmevik.b4a.android.content;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("OnSharedPreferenceChangeListener")
public class OnSharedPreferenceChangeListener extends AbsObjectWrapper<android.content.SharedPreferences.OnSharedPreferenceChangeListener> {
	/**
	 * Left empty when no matching event sub exists.
	 */
	public OnSharedPreferenceChangeListener() {
	}

	public OnSharedPreferenceChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener mInner) {
		this.setObject(mInner);
	}
}
