/*
 * Wraps a date-picker dialog preference whose value is a long. Initialize creates it on the
 * activity context and hides the picker's calendar view, and Initialize2 calls Initialize before
 * setting key, summary and title. Every other method reads or changes the wrapped object, so
 * Initialize must run first.
 */
package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;

/**
 * A {@link Preference} that displays a {@link DatePicker} as a dialog and
 * sets the long value of the date.
 */
@BA.ShortName("DatePickerPreference")
@BA.ActivityObject
public class DatePickerPreference extends DialogPreference<uk.co.jalmevik.android.preference.DatePickerPreference> {
	public long GetValue() {
		return this.getObject().getValue();
	}
	
	public boolean IsCalendarViewShow() {
		return this.getObject().getDatePicker().getCalendarViewShown();
	}

	@Override
	public void Initialize(BA ba) {
		this.setObject(new uk.co.jalmevik.android.preference.DatePickerPreference(ba.context));
		// The calendar view starts hidden; SetCalendarViewShow can turn it back on.
		this.getObject().getDatePicker().setCalendarViewShown(false);
	}

	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		this.Initialize(ba);
		this.getObject().setKey(Key);
		this.getObject().setSummary(Summary);
		this.getObject().setTitle(Title);
	}
	
	public void SetCalendarViewShow(boolean Shown) {
		this.getObject().getDatePicker().setCalendarViewShown(Shown);
	}
	
	public void SetValue(long Value) {
		this.getObject().setValue(Value);
	}
}
