package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

/**
 * Wraps the time picker dialog preference from the uk.co.jalmevik.android.preference package.
 */
@ShortName("TimePickerPreference")
@ActivityObject
public class TimePickerPreference extends DialogPreference<uk.co.jalmevik.android.preference.TimePickerPreference>{
	/**
	 * Gets current value.
	 * 
	 * @return Current value.
	 */
	public int GetValue(){
		// The int is passed through unchanged. Its encoding of the time is whatever the wrapped
		// preference uses, and SetValue expects the same form.
		return getObject().getValue();
	}
	/**
	 * Initializes TimePickerPreference object.
	 * 
	 * @param ba BA
	 */
	@Override
	public void Initialize(BA ba) {
		setObject(new uk.co.jalmevik.android.preference.TimePickerPreference(ba.context));
	}
	/**
	 * Initializes TimePickerPreference object.
	 * 
	 * @param ba BA
	 * @param Key Key.
	 * @param Title Title.
	 * @param Summary Summary.
	 */
	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary){
		// Initialize comes first because it replaces the object that key, summary and title are
		// set on.
		Initialize(ba);
		getObject().setKey(Key);
		getObject().setSummary(Summary);
		getObject().setTitle(Title);
	}
	/**
	 * Gets whether the time picker within the preference uses 24 hours mode.
	 * 
	 * @return Whether the time picker should be displayed in 24 hours mode or not.
	 */
	public boolean Is24HourView(){
		return getObject().is24HourView();
	}
	/**
	 * Set the value of the time picker within the preference with 24 hours.
	 * 
	 * @param Is24HourView Whether the time picker should be displayed in 24 hours mode or not.
	 */
	public void SetIs24HourView(boolean Is24HourView){
		getObject().setIs24HourView(Is24HourView);
	}
	/**
	 * Sets the current value.
	 * 
	 * @param Value The current value.
	 */
	public void SetValue(int Value){
		getObject().setValue(Value);
	}
}
