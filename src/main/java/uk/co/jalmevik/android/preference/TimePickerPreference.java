package uk.co.jalmevik.android.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;

/**
 * Time Picker Preference
 * 
 * Persisted value is serialised as hours * 60 + minutes
 *
 */
@BA.Hide
public class TimePickerPreference extends DialogPreference {
	
	private int mCurrentValue;
	private int mDefaultValue;
	private boolean mIs24HourView;
	private TimePicker mTimePicker;
	
	public TimePickerPreference(Context context) {
		this(context, null);
	}

	public TimePickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, uk.co.jalmevik.b4a.preferenceextras.R.styleable.TimePickerPreference, 0, 0);
		// The XML value attribute sets the current value and the dialog's fallback while nothing is
		// stored; it falls back to 0.
		mCurrentValue = mDefaultValue = typedArray.getInt(uk.co.jalmevik.b4a.preferenceextras.R.styleable.TimePickerPreference_value, mCurrentValue);
		mIs24HourView = typedArray.getBoolean(uk.co.jalmevik.b4a.preferenceextras.R.styleable.TimePickerPreference_is24HourView, mIs24HourView);
		typedArray.recycle();
	}
	
	public int getValue() {
		return mCurrentValue;
	}
	
	public boolean is24HourView() {
		return mIs24HourView;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Generate value
		mTimePicker.clearFocus();
		// The hour is in 0..23, so the value lies in 0..1439. For example, 13:45 gives 13 * 60 +
		// 45 = 825.
		final int value = mTimePicker.getCurrentHour().intValue() * 60 + mTimePicker.getCurrentMinute().intValue();
		if (positiveResult && shouldPersist() && callChangeListener(value)) {
			mCurrentValue = value;
			persistInt(mCurrentValue);
		}
		// A new TimePicker is built for each dialog, and the reference is dropped once the dialog
		// closes.
		mTimePicker = null;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, mDefaultValue);
	}


	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		if (shouldPersist()) {
			mCurrentValue = getPersistedInt(mDefaultValue);
		}
		mTimePicker = new TimePicker(getContext());		
		// 825 splits back into hour 825 / 60 = 13 and minute 825 % 60 = 45.
		mTimePicker.setCurrentHour(mCurrentValue / 60);
		mTimePicker.setCurrentMinute(mCurrentValue % 60);
		mTimePicker.setIs24HourView(mIs24HourView);
		builder.setView(mTimePicker);
	}
	
	@Override
	public void setDefaultValue(Object defaultValue) {
        super.setDefaultValue(defaultValue);
        // The default is also the fallback the dialog shows while nothing is stored.
        mCurrentValue = mDefaultValue = (Integer) defaultValue;
    }
	
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// Android restores with a null default: the stored value is read.
		if (restore) {
			mCurrentValue = getPersistedInt(mDefaultValue);
		} else if (defaultValue != null) {
			mCurrentValue = mDefaultValue = (Integer) defaultValue;
		}
	}
	
	/**
	 * Sets whether 24 hours or two sets of 12 hours and am/pm are used
	 * 
	 * @param is24HourView
	 */
	public void setIs24HourView(final boolean is24HourView) {
		// The new mode takes effect the next time the dialog opens.
		mIs24HourView = is24HourView;
	}
		
	/**
	 * Persists and sets the value
	 * 
	 * @param value
	 */
	public void setValue(final int value) {
		if (shouldPersist() && callChangeListener(value)) {
			mCurrentValue = value;
			persistInt(mCurrentValue);
    	} 
	}
	
}
