package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;

/**
 * A {@link Preference} that displays a color picker as a dialog and stores the
 * color chosen by the user.
 */
@BA.ShortName("ColorPickerPreference")
@BA.ActivityObject
public class ColorPickerPreference extends Preference<net.margaritov.preference.colorpicker.ColorPickerPreference> {
	/**
	 * Convert the argument Integer value to a "ARGB" HEX value.
	 * 
	 * @param Color
	 *            - the color value to format.
	 * @return - formatted HEX ARGB value.
	 */
	public static String ConvertToARGB(int Color) {
		// Formatting is done entirely by the color picker library's static helper.
		return net.margaritov.preference.colorpicker.ColorPickerPreference.convertToARGB(Color);
	}

	/**
	 * Convert the argument String HEX value to an Integer color value.
	 * 
	 * @param Color
	 *            - the hexadecimal color value to convert.
	 */
	public static int ConvertToColorInt(String Color) {
		// Parsing, including how malformed text is handled, is left to the library's
		// convertToColorInt.
		return net.margaritov.preference.colorpicker.ColorPickerPreference.convertToColorInt(Color);
	}

	/**
	 * Convert the argument Integer value to a "RGB" HEX value.
	 * 
	 * @param Color
	 *            - the color value to format.
	 * @return - formatted HEX RGB value.
	 */
	public static String ConvertToRGB(int Color) {
		return net.margaritov.preference.colorpicker.ColorPickerPreference.convertToRGB(Color);
	}

	/**
	 * Extends Preference directly, not DialogPreference, so the dialog title and button setters
	 * are not available here.
	 */
	@Override
	public void Initialize(BA ba) {
		// Replaces any previously wrapped preference with a new library color picker preference.
		this.setObject(new net.margaritov.preference.colorpicker.ColorPickerPreference(ba.context));
	}

	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		// Initialize must come first, because it replaces the object that the key, summary and
		// title are set on.
		this.Initialize(ba);
		this.getObject().setKey(Key);
		this.getObject().setSummary(Summary);
		this.getObject().setTitle(Title);
	}

	/**
	 * Define whether the ColorPicker Dialog should show a Alpha slider.
	 */
	public void SetAlphaSliderEnabled(boolean Enabled) {
		this.getObject().setAlphaSliderEnabled(Enabled);
	}

	/**
	 * Define the header text/label of the ColorPicker Dialog.
	 * 
	 * @param ColorPickerLabel
	 *            - the label to display in the Dialog header.
	 */
	public void SetColorPickerLabel(String ColorPickerLabel) {
		this.getObject().setColorPickerLabel(ColorPickerLabel);
	}

	/*
	 * Define whether the ColorPicker Dialog should show the Hex-Value field or
	 * not.
	 */
	public void SetHexValueEnabled(boolean Enabled) {
		this.getObject().setHexValueEnabled(Enabled);
	}

}
