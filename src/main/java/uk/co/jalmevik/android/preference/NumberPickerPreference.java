/*
 * Stores an int preference chosen with a single NumberPicker in a dialog. The range and wrap come
 * from XML attributes in the constructor or from the setters. onPrepareDialogBuilder reads the
 * stored value, falling back to mDefaultValue, and builds a fresh picker with these settings,
 * centred in a layout. onDialogClosed persists the picker's value only if the dialog was
 * confirmed, persisting is on and the change listener accepts it, and setValue persists through
 * the same check. Setter changes show the next time the dialog is built.
 */
package uk.co.jalmevik.android.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import anywheresoftware.b4a.BA;

/**
 * NumberPicker Dialog Preference
 * 
 */
@BA.Hide
public class NumberPickerPreference extends DialogPreference {
	
	private static final int DEFAULT_VALUE = 0;
	private static final int DEFAULT_MIN_VALUE = 0;
	private static final int DEFAULT_MAX_VALUE = 100;
	private static final boolean DEFAULT_WRAP_SELECTOR_WHEEL = false;
	
	/**
	 * Fallback while nothing is stored, taken from the XML default through onGetDefaultValue and
	 * onSetInitialValue, or from setDefaultValue.
	 */
	private int mDefaultValue = DEFAULT_VALUE;
	private int mMinValue = DEFAULT_MIN_VALUE;
	private int mMaxValue = DEFAULT_MAX_VALUE;
	private NumberPicker mNumberPicker;
	/**
	 * Last value read or persisted; getValue returns it and the dialog's picker opens on it.
	 */
	private int mSelectedValue;
	private boolean mWrapSelectorWheel = DEFAULT_WRAP_SELECTOR_WHEEL;
	
	public NumberPickerPreference(Context context) {
		this(context, null);
	}

	public NumberPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, uk.co.jalmevik.b4a.preferenceextras.R.styleable.NumberPickerPreference, 0, 0);
		// Missing attributes give 0 and 100; the range goes to NumberPicker unchanged, so the
		// caller keeps min at most max.
		mMinValue = typedArray.getInt(uk.co.jalmevik.b4a.preferenceextras.R.styleable.NumberPickerPreference_minValue, DEFAULT_MIN_VALUE);
		mMaxValue = typedArray.getInt(uk.co.jalmevik.b4a.preferenceextras.R.styleable.NumberPickerPreference_maxValue, DEFAULT_MAX_VALUE);
		mWrapSelectorWheel = typedArray.getBoolean(uk.co.jalmevik.b4a.preferenceextras.R.styleable.NumberPickerPreference_setWrapSelectorWheel, DEFAULT_WRAP_SELECTOR_WHEEL);
		typedArray.recycle();
	}

	public int getMaxValue() {
		return mMaxValue;
	}
	
	public int getMinValue() {
		return mMinValue;
	}
	
	public int getValue() {
		return mSelectedValue;
	}
	
	public boolean getWrapSelectorWheel() {
		return mWrapSelectorWheel;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// clearFocus commits a number still being typed into the picker before getValue reads it.
		mNumberPicker.clearFocus();
		// The value changes only when confirmed, persisting and accepted by the listener.
		final int value = mNumberPicker.getValue();
		if (positiveResult && shouldPersist() && callChangeListener(value)) {
			mSelectedValue = value;
			persistInt(mSelectedValue);
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInteger(index, mDefaultValue);
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);	
		// With persisting off, the picker opens on the last mSelectedValue instead of a stored
		// one.
		if (shouldPersist()) {
			mSelectedValue = getPersistedInt(mDefaultValue);
		}
		mNumberPicker = new NumberPicker(getContext());
		mNumberPicker.setMinValue(mMinValue);
		mNumberPicker.setMaxValue(mMaxValue);
		// The range is set before the value, because NumberPicker fits a new value into its
		// current range.
		mNumberPicker.setValue(mSelectedValue);
		mNumberPicker.setWrapSelectorWheel(mWrapSelectorWheel);
		mNumberPicker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Build layout
		final LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(mNumberPicker);
		
		builder.setView(linearLayout);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Android restores with a null default: the stored value is read. A given default is also
		// what the dialog shows while nothing is stored.
		if (restoreValue) {
			mSelectedValue = getPersistedInt(mDefaultValue);
		} else if (defaultValue != null) {
			// A given default also becomes the fallback for later reads while nothing is stored.
			mSelectedValue = mDefaultValue = (Integer) defaultValue;
		}		
	}
	
	@Override
	public void setDefaultValue(Object defaultValue) {
        super.setDefaultValue(defaultValue);
        // A non-Integer default throws ClassCastException, and a null default throws
        // NullPointerException when unboxed.
        mDefaultValue = (Integer) defaultValue;
    }
	
	/**
	 * Sets the maximum value
	 * 
	 * @param maxValue
	 */
	public void setMaxValue(final int maxValue) {
		// Not checked against the minimum or the stored value; the new range applies when the next
		// picker is built.
		mMaxValue = maxValue;
	}

	/**
	 * Sets the minimum value
	 * 
	 * @param minValue
	 */
	public void setMinValue(final int minValue) {
		mMinValue = minValue;
	}
	
	/**
	 * Persists and sets the value
	 * 
	 * @param value
	 */
	public void setValue(final int value) {
		// Persisted without a range check; the next dialog's picker fits it into its range.
		if (shouldPersist() && callChangeListener(value)) {
			mSelectedValue = value;
			persistInt(mSelectedValue);
		}
	}
	
	/**
	 * Sets whether the selector wheel wraps around
	 * 
	 * @param wrapSelectorWheel
	 */
	public void setWrapSelectorWheel(final boolean wrapSelectorWheel) {
		mWrapSelectorWheel = wrapSelectorWheel;
	}
}
