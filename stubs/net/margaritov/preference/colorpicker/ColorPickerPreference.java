/*
 * Replacement for the colour picker library's ColorPickerPreference, which no registry serves. It is
 * written from the calls of the B4A ColorPickerPreference wrapper: a click opens a dialog titled with
 * the label, with red, green and blue sliders (and alpha when enabled) and a hex field when enabled,
 * starting at the stored colour; OK stores the colour as an int through the change listener.
 */
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * No colour preview is bound into the preference row here, unlike the library's class, which shows
 * the colour beside the title.
 */
public class ColorPickerPreference extends Preference {

	private boolean mAlphaSliderEnabled = false;
	private boolean mHexValueEnabled = false;
	private String mLabel;
	private int mValue = Color.BLACK;

	public ColorPickerPreference(Context context) {
		super(context);
	}

	public static String convertToARGB(int color) {
		return String.format("#%08X", color);
	}

	public static String convertToRGB(int color) {
		return String.format("#%06X", color & 0xFFFFFF);
	}

	/**
	 * Parses "#RRGGBB" or "#AARRGGBB" (the '#' may be left out).
	 *
	 * @throws IllegalArgumentException	if the text is neither
	 */
	public static int convertToColorInt(String argb) throws IllegalArgumentException {
		final String hex = argb.startsWith("#") ? argb.substring(1) : argb;
		if (hex.length() != 6 && hex.length() != 8) {
			throw new IllegalArgumentException("Not a colour: " + argb);
		}
		final int color = Integer.parseUnsignedInt(hex, 16);
		return hex.length() == 6 ? 0xFF000000 | color : color;
	}

	public void setAlphaSliderEnabled(boolean enable) {
		mAlphaSliderEnabled = enable;
	}

	public void setColorPickerLabel(String label) {
		mLabel = label;
	}

	public void setHexValueEnabled(boolean enable) {
		mHexValueEnabled = enable;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, Color.BLACK);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		mValue = restoreValue ? getPersistedInt(mValue) : (Integer) defaultValue;
		if (!restoreValue) {
			persistInt(mValue);
		}
	}

	@Override
	protected void onClick() {
		final int start = getPersistedInt(mValue);
		final Context context = getContext();
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Alpha, red, green and blue sliders; the alpha one is shown only when enabled.
		final SeekBar[] sliders = new SeekBar[4];
		final EditText hex = new EditText(context);
		final boolean[] updating = { false };
		for (int i = 0; i < sliders.length; i++) {
			sliders[i] = new SeekBar(context);
			sliders[i].setMax(255);
			sliders[i].setProgress((start >>> (24 - 8 * i)) & 0xFF);
			sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					if (!updating[0]) {
						updating[0] = true;
						hex.setText(format(colorOf(sliders)));
						updating[0] = false;
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			if (i > 0 || mAlphaSliderEnabled) {
				layout.addView(sliders[i]);
			}
		}
		hex.setText(format(start));
		hex.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (updating[0]) {
					return;
				}
				try {
					final int color = convertToColorInt(s.toString());
					updating[0] = true;
					for (int i = mAlphaSliderEnabled ? 0 : 1; i < sliders.length; i++) {
						sliders[i].setProgress((color >>> (24 - 8 * i)) & 0xFF);
					}
				} catch (IllegalArgumentException e) {
					// Half-typed text: the sliders keep their values.
				} finally {
					updating[0] = false;
				}
			}
		});
		if (mHexValueEnabled) {
			layout.addView(hex);
		}
		new AlertDialog.Builder(context)
				.setTitle(mLabel != null ? mLabel : getTitle())
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final int color = colorOf(sliders);
						if (callChangeListener(color)) {
							mValue = color;
							persistInt(color);
							notifyChanged();
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private static int colorOf(SeekBar[] sliders) {
		return Color.argb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress(), sliders[3].getProgress());
	}

	private String format(int color) {
		return mAlphaSliderEnabled ? convertToARGB(color) : convertToRGB(color);
	}
}
