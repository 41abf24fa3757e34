package uk.co.jalmevik.android.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * SeekBar Dialog Preference
 * 
 */
@BA.Hide
public class SeekBarPreference extends DialogPreference {
	
	/**
	 * defaultValue and max are read directly from the android namespace, not from a library
	 * styleable.
	 */
	private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
	private int mDefaultValue = 0;
	private int mMaxValue = 100;
	private SeekBar mSeekBar;
	private int mSelectedValue = 0;
	private String mValueLabel = "%1$d";
	private TextView mValueTextView;
	
	public SeekBarPreference(Context context) {
		this(context, null);
	}

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			mDefaultValue = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "defaultValue", mDefaultValue);
			mMaxValue = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "max", mMaxValue);
		}
		// The SeekBar gets the same attributes and is reused for every dialog.
		mSeekBar = new SeekBar(context, attrs);
	}
	
	public SeekBar getSeekBar() {
		return mSeekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Progress is read before the SeekBar is detached from the dialog.
		final int value = mSeekBar.getProgress();
		// Detach the reused SeekBar so it can be added to the next dialog
		final ViewGroup group = (ViewGroup) mSeekBar.getParent();
		if (group != null) {
			group.removeView(mSeekBar);
		}
		// mSelectedValue is not updated here; a persisting preference reloads the stored value
		// when the next dialog opens.
		if (positiveResult && shouldPersist() && callChangeListener(value)) {
			persistInt(value);
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		if (shouldPersist()) {
			mSelectedValue = getPersistedInt(mDefaultValue);
		}
		final LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// These padding values are in pixels, not density-independent units.
		linearLayout.setPadding(32, 16, 32, 16);
		mValueTextView = new TextView(getContext());
		mValueTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Formatted here too: setProgress changes nothing, and so leaves the text, when the
		// progress is already at the value.
		mValueTextView.setText(String.format(mValueLabel, mSelectedValue));
		linearLayout.addView(mValueTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mSeekBar.setMax(mMaxValue);
		// The listener is set before setProgress, so a progress change updates the label.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// mValueLabel must accept one integer argument, or String.format throws.
				mValueTextView.setText(String.format(mValueLabel, progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Do nothing, we are not interested in this event
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Do nothing, we are not interested in this event
			}
			
		});
		mSeekBar.setProgress(mSelectedValue);
		linearLayout.addView(mSeekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		builder.setView(linearLayout);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
        if (defaultValue != null) {
        	mSelectedValue = (restore) ? getPersistedInt(mDefaultValue) : (Integer) defaultValue;
        }
	}
	
	@Override
	public void setDefaultValue(Object defaultValue) {
        super.setDefaultValue(defaultValue);
        mDefaultValue = (Integer) defaultValue;
    }
	
	/**
	 * Sets the maximum value
	 * 
	 * @param maxValue
	 */
	public void setMaxValue(final int maxValue) {
		// The new maximum takes effect the next time the dialog opens.
		mMaxValue = maxValue;
	}
	
	/**
	 * Persists and sets the value
	 * 
	 * @param value
	 */
	public void setValue(final int value) {
		if (shouldPersist() && callChangeListener(value)) {
			mSelectedValue = value;
			persistInt(mSelectedValue);
		} 
	}
	
	/** 
	 * Sets the value label.  Format identifier is the current value, <code>%1$d</code>
	 * 
	 * @param valueLabel	for example, "%1$d%%" to show value as a percentage % sign must be escaped as %%
	 */
	public void setValueLabel(final String valueLabel) {
		mValueLabel = valueLabel;
	}
	
}
