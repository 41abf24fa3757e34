package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.objects.SeekBarWrapper;

/**
 * Wraps the seek bar dialog preference from the uk.co.jalmevik.android.preference package so
 * it can be used as SeekBarPreference.
 */
@ShortName("SeekBarPreference")
@ActivityObject
public class SeekBarPreference extends DialogPreference<uk.co.jalmevik.android.preference.SeekBarPreference> {
	/**
	 * Gets the SeekBar.
	 * 
	 * @return The SeekBar.
	 */
	public SeekBarWrapper GetSeekBar() {
		// Each call makes a new wrapper around whatever getSeekBar() returns, so two calls give
		// two wrapper objects.
		SeekBarWrapper mySeekBar = new SeekBarWrapper();
		mySeekBar.setObject(getObject().getSeekBar());
		return mySeekBar;
	}
	/**
	 * Initializes SeekBarPreference object.
	 * 
	 * @param ba BA
	 */
	@Override
	public void Initialize(BA ba) {
		setObject(new uk.co.jalmevik.android.preference.SeekBarPreference(ba.context));
	}
	/**
	 * Initializes SeekBarPreference object.
	 * 
	 * @param ba BA
	 * @param Key Key.
	 * @param Title Title.
	 * @param Summary Summary.
	 */
	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		// Initialize comes first because it replaces the object that key, summary and title are
		// set on.
		Initialize(ba);
		getObject().setKey(Key);
		getObject().setSummary(Summary);
		getObject().setTitle(Title);
	}
	/**
	 * Sets the maximum value the progress bar represents.
	 * 
	 * @param MaxValue The maximum value.
	 */
	public void SetMaxValue(int MaxValue) {
		getObject().setMaxValue(MaxValue);
	}
	/**
	 * Sets the progress bar's value.
	 * 
	 * @param Value The progress bar's value.
	 */
	public void SetValue(int Value){
		// Value is not checked against SetMaxValue here; any limit comes from the wrapped
		// preference.
		getObject().setValue(Value);		
	}	
	/**
	 * Sets the text displayed to the right of the progress bar's value in the dialog.
	 * 
	 * @param ValueLabelText The text displayed to the right of the progress bar's value in the
     *             dialog.
	 */
	public void SetValueLabelText(String ValueLabelText)
	{
		getObject().setValueLabel(ValueLabelText);
	}
}
