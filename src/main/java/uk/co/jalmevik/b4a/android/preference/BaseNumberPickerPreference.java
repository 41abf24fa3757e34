package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;

/**
 * A {@link Preference} that displays a number picker as a dialog and stores a
 * integer preference value that is chosen by the user according to a supplied
 * base unit.
 */
@BA.ShortName("BaseNumberPickerPreference")
@BA.ActivityObject
@BA.Hide
public class BaseNumberPickerPreference extends
		DialogPreference<uk.co.jalmevik.android.preference.BaseNumberPickerPreference> {
	/**
	 * Reads the base unit straight from the wrapped preference. No conversion happens here.
	 */
	public int GetBaseUnit() {
		return this.getObject().getBaseUnit();
	}

	public int GetValue() {
		return this.getObject().getValue();
	}

	@Override
	public void Initialize(BA ba) {
		// Replaces any previously wrapped preference with a new one built on the activity context.
		this.setObject(new uk.co.jalmevik.android.preference.BaseNumberPickerPreference(ba.context));
	}

	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		// Must run first, because Initialize replaces the wrapped object. Key, summary and title
		// set before it would be lost.
		this.Initialize(ba);
		this.getObject().setKey(Key);
		this.getObject().setSummary(Summary);
		this.getObject().setTitle(Title);
	}

	public void SetBaseUnit(int BaseUnit) {
		this.getObject().setBaseUnit(BaseUnit);
	}

	/**
	 * Minimum, maximum and base unit are passed through without range checks here.
	 */
	public void SetMaxValue(int MaxValue) {
		this.getObject().setMaxValue(MaxValue);
	}

	public void SetMinValue(int MinValue) {
		this.getObject().setMinValue(MinValue);
	}

	public void SetValue(int Value) {
		this.getObject().setValue(Value);
	}
}
