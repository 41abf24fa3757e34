package uk.co.jalmevik.android.preference;

import android.content.Context;
import android.preference.DialogPreference;

import anywheresoftware.b4a.BA;

/**
 * Custom Dialog Preference
 * 
 * Use when no output other than the generic dialog is required.
 * 
 */
@BA.Hide
public class CustomDialogPreference extends DialogPreference {

	public CustomDialogPreference(Context context) {
		// Null attributes are passed, so only settings made in code apply.
		super(context, null);
	}
	
}
