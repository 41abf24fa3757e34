package uk.co.jalmevik.android.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

/**
 * DatePicker Dialog Preference
 * 
 * Persisted value: the selected date in milliseconds
 * Time is set to 00:00:00
 * 
 */
@BA.Hide
public class DatePickerPreference extends DialogPreference {
	
	private final Calendar mCalendar = Calendar.getInstance();
	private long mCurrentValue;
	private long mDefaultValue;
	private	DatePicker mDatePicker;
	
	public DatePickerPreference(Context context) {
		this(context, null);
	}

	public DatePickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One DatePicker is reused for every dialog, which is why it is detached when each dialog
		// closes.
		mDatePicker = new DatePicker(context, attrs);
		// The default is the time of construction, so an unset preference shows that day's date and
		// gives that time as its value.
		mCurrentValue = mDefaultValue = System.currentTimeMillis();
		mCalendar.setTimeInMillis(mDefaultValue);
		mDatePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), null);
	}
	
	/**
	 * Returns the DatePicker
	 */
	public DatePicker getDatePicker() {
		return mDatePicker;
	}
	
	public long getValue() {
		return mCurrentValue;
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Generate value
		mDatePicker.clearFocus();
		final ViewGroup group = (ViewGroup) mDatePicker.getParent();
		// A view that still has a parent cannot be added to the next dialog, so it is removed
		// here.
		if (group != null) {
			group.removeView(mDatePicker);
		}
		// Hours, minutes, seconds and milliseconds are zeroed, so the value marks the start of the
		// day in the default time zone.
		mCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), 0, 0, 0);
		mCalendar.set(Calendar.MILLISECOND, 0);
		final long value = mCalendar.getTimeInMillis();
		// The date is read even on cancel, but it is stored only when confirmed, persisting and
		// accepted by the listener.
		if (positiveResult && shouldPersist() && callChangeListener(value)) {
			mCurrentValue = value;
			persistLong(mCurrentValue);
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A date in milliseconds can't be written exactly in XML: the default stays the time of
		// construction.
		return null;
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		if (shouldPersist()) {
			mCurrentValue = getPersistedLong(mDefaultValue);
		}
		mCalendar.setTimeInMillis(mCurrentValue);
		mDatePicker.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
		builder.setView(mDatePicker);
	}
	
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// Android restores with a null default: the stored value is read. A given default is also
		// what the dialog shows while nothing is stored.
		if (restore) {
			mCurrentValue = getPersistedLong(mDefaultValue);
		} else if (defaultValue != null) {
			// Only setDefaultValue gives a default here, as a Long.
			mCurrentValue = mDefaultValue = (Long) defaultValue;
		}
	}
	
	/**
	 * Persists and sets the value
	 * 
	 * @param value
	 */
	public void setValue(final long value) {
		if (shouldPersist() && callChangeListener(value)) {
			mCurrentValue = value;
			persistLong(mCurrentValue);
		} 
	}
	
}
