/*
 * Sample activity that uses the library as a B4A activity module would, with itself as the event
 * target. onCreate registers a shared-preference listener under the prefix Prefs and loads a
 * PreferenceFragment from R.xml.example under the prefix PF. PF_Ready then gives the check
 * preference a change listener under the prefix Check, tagged "the checkbox". Each sub prints its
 * arguments and records its own name in received.
 */
package uk.co.jalmevik.b4a.example;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;
import uk.co.jalmevik.b4a.android.content.OnSharedPreferenceChangeListener;
import uk.co.jalmevik.b4a.android.content.SharedPreferences;
import uk.co.jalmevik.b4a.android.preference.PreferenceFragment;
import uk.co.jalmevik.b4a.preferenceextras.R;

/**
 * The example: does what a B4A activity module does with the library. The activity is its own
 * event target, so its subs are its own methods; each sub prints what it received.
 */
public class ExampleActivity extends Activity {

	final List<String> received = new ArrayList<String>();
	private BA ba;
	private SharedPreferences prefs;
	private OnSharedPreferenceChangeListener prefsListener;
	private PreferenceFragment pf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ba = new BA(this, this);
		prefs = new SharedPreferences();
		prefs.Initialize(ba);
		prefsListener = prefs.RegisterOnSharedPreferenceChangeListener(ba, "Prefs");
		pf = new PreferenceFragment();
		pf.Initialize3(ba, "PF", R.xml.example);
	}

	public void PF_Ready() {
		print("PF_Ready");
		pf.FindPreference("check").SetOnPreferenceChangeListener(ba, "Check", "the checkbox");
	}

	public boolean Check_PreferenceChange(Object NewValue, Object Tag) {
		print("Check_PreferenceChange NewValue=" + NewValue + " Tag=" + Tag);
		return true;
	}

	public void Prefs_SharedPreferenceChanged(String Key) {
		print("Prefs_SharedPreferenceChanged Key=" + Key + ", stored value: " + prefs.GetBoolean(Key, false));
	}

	private void print(String line) {
		// Keeps only the text before the first space, so "Prefs_SharedPreferenceChanged Key=check,
		// ..." adds just the sub's name.
		received.add(line.split(" ")[0]);
		System.out.println(line);
	}
}
