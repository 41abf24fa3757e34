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
 * Base NumberPicker Dialog Preference
 * 
 * Shows two NumberPickers, one for multiples of the base unit and one for the remaining units.
 * Persisted value is base * base unit + units
 * 
 */
@BA.Hide
public class BaseNumberPickerPreference extends DialogPreference {
	
	/**
	 * With these defaults the base picker spans 0..30 and the units picker spans 0..59.
	 */
	private static final int DEFAULT_BASE_UNIT = 60;
	private static final int DEFAULT_MAX_VALUE = 1800;
	private static final int DEFAULT_MIN_VALUE = 0;
	private static final int DEFAULT_VALUE = 0;
	private static final boolean DEFAULT_WRAP_SELECTOR_WHEEL = false;
	
	
	private NumberPicker mBaseNumberPicker;
	private int mBaseUnit = DEFAULT_BASE_UNIT;
	private int mMaxValue = DEFAULT_MAX_VALUE;
	private int mMinValue = DEFAULT_MIN_VALUE;
	private int mDefaultValue = DEFAULT_VALUE;
	private int mSelectedValue;
	
	private NumberPicker mUnitsNumberPicker;	
	private final boolean mWrapBaseSelectorWheel;
	private final boolean mWrapUnitsSelectorWheel;
	
	public BaseNumberPickerPreference(Context context) {
		this(context, null);
	}

	public BaseNumberPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, uk.co.jalmevik.b4a.preferenceextras.R.styleable.BaseNumberPickerPreference, 0, 0);
		// The base unit is set first, so the range from XML is checked against it.
		mBaseUnit = typedArray.getInt(uk.co.jalmevik.b4a.preferenceextras.R.styleable.BaseNumberPickerPreference_baseUnitValue, DEFAULT_BASE_UNIT);
		setMaxValue(typedArray.getInt(uk.co.jalmevik.b4a.preferenceextras.R.styleable.BaseNumberPickerPreference_maxValue, DEFAULT_MAX_VALUE));
		setMinValue(typedArray.getInt(uk.co.jalmevik.b4a.preferenceextras.R.styleable.BaseNumberPickerPreference_minValue, DEFAULT_MIN_VALUE));
		mWrapBaseSelectorWheel = typedArray.getBoolean(uk.co.jalmevik.b4a.preferenceextras.R.styleable.BaseNumberPickerPreference_setWrapBaseSelectorWheel, DEFAULT_WRAP_SELECTOR_WHEEL);
		mWrapUnitsSelectorWheel = typedArray.getBoolean(uk.co.jalmevik.b4a.preferenceextras.R.styleable.BaseNumberPickerPreference_setWrapUnitsSelectorWheel, DEFAULT_WRAP_SELECTOR_WHEEL);
		typedArray.recycle();
	}

	public int getBaseUnit() {
		return mBaseUnit;
	}
	
	/**
	 * Returns the current value
	 */
	public int getValue() {
		return mSelectedValue;
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// The value is stored only if the dialog is confirmed, the preference persists and the
		// change listener accepts it; otherwise mSelectedValue keeps its old value.
		if (positiveResult && shouldPersist()) {
			final int baseValue = mBaseNumberPicker.getValue();
			final int unitsValue = mUnitsNumberPicker.getValue();
			// With base unit 60, a base picker at 2 and a units picker at 5 give 2 * 60 + 5 = 125.
			// Units past the top multiple are capped at the maximum.
			final int value = Math.min(baseValue * mBaseUnit + unitsValue, mMaxValue);
			if (callChangeListener(value)) {
				mSelectedValue = value;
				persistInt(mSelectedValue);
			}
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInteger(index, mDefaultValue);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		if (shouldPersist()) {
			// The stored value is reloaded each time the dialog opens, so the pickers show what is
			// persisted.
			mSelectedValue = getPersistedInt(mDefaultValue);
		}
		
		// Set up base NumberPicker
		final int unitsValue = mSelectedValue % mBaseUnit;
		final int baseValue = mSelectedValue / mBaseUnit;
		mBaseNumberPicker = new NumberPicker(getContext());
		// Integer division truncates. With base 60, a max of 1830 still caps the base picker at
		// 30; the pickers can show up to 30 * 60 + 59 = 1859, and closing caps that at the max.
		mBaseNumberPicker.setMinValue(mMinValue / mBaseUnit);
		mBaseNumberPicker.setMaxValue(mMaxValue / mBaseUnit);
		mBaseNumberPicker.setValue(baseValue);
		mBaseNumberPicker.setWrapSelectorWheel(mWrapBaseSelectorWheel);
		mBaseNumberPicker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Set up units NumberPicker
		mUnitsNumberPicker = new NumberPicker(getContext());
		mUnitsNumberPicker.setMinValue(0);
		// The units range 0..baseUnit-1 always holds the remainder of the split.
		mUnitsNumberPicker.setMaxValue(mBaseUnit - 1);
		mUnitsNumberPicker.setValue(unitsValue);
		mUnitsNumberPicker.setWrapSelectorWheel(mWrapUnitsSelectorWheel);
		mUnitsNumberPicker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Build layout
		final LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(mBaseNumberPicker);
		linearLayout.addView(mUnitsNumberPicker);
		
		builder.setView(linearLayout);
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Android restores with a null default: the stored value is read. A given default is also
		// what the dialog shows while nothing is stored.
		if (restoreValue) {
			mSelectedValue = getPersistedInt(mDefaultValue);
		} else if (defaultValue != null) {
			// onGetDefaultValue returns an Integer, so this cast holds for XML defaults.
			mSelectedValue = mDefaultValue = (Integer) defaultValue;
		}
	}
	
	/**
	 * Sets the base unit
	 * 
	 * @param baseUnit
	 */
	public void setBaseUnit(final int baseUnit) {
		// A base unit of zero makes these modulo checks throw ArithmeticException. Mismatches only
		// log an error, and the new value is kept.
		mBaseUnit = baseUnit;
		if (mMaxValue % mBaseUnit != 0) {
			BA.LogError("BaseUnit updated but is not a multiple of the current MaxValue");
		}
		if (mMinValue % mBaseUnit != 0) {
			BA.LogError("BaseUnit updated but is not a multiple of the current MinValue");
		}
	}
	
	/**
	 * Sets the maximum value
	 * 
	 * @param maxValue
	 */
	public void setMaxValue(final int maxValue) {
		mMaxValue = maxValue;
		if (mMaxValue % mBaseUnit != 0) {
			BA.LogError("MaxValue updated but is not a multiple of the current BaseUnit");
		}
	}
	
	/**
	 * Sets the minimum value
	 * 
	 * @param minValue
	 */
	public void setMinValue(final int minValue) {
		mMinValue = minValue;
		if (mMinValue % mBaseUnit != 0) {
			BA.LogError("MinValue updated but is not a multiple of the current BaseUnit");
		}
	}
	
	/**
	 * Persists and sets the value
	 * 
	 * @param value
	 */
	public void setValue(final int value) {
		// A non-persisting preference, or a value the change listener rejects, leaves the value
		// unchanged.
		if (shouldPersist() && callChangeListener(value)) {
			mSelectedValue = value;
			persistInt(mSelectedValue);
		} 
	}
	
}
