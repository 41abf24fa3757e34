/*
 * Creates a platform check-box preference on the activity context; Initialize2 and Initialize3
 * each call Initialize first, so any earlier object and its settings are replaced.
 */
package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;

@BA.ShortName("CheckBoxPreference")
@BA.ActivityObject
public class CheckBoxPreference extends TwoStatePreference<android.preference.CheckBoxPreference> {
	@Override
	public void Initialize(BA ba) {
		this.setObject(new android.preference.CheckBoxPreference(ba.context));
	}

	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		this.Initialize(ba);
		this.getObject().setKey(Key);
		this.getObject().setSummary(Summary);
		this.getObject().setTitle(Title);
	}

	@Override
	public void Initialize3(BA ba, String Key, String Title, String SummaryOff, String SummaryOn) {
		this.Initialize(ba);
		this.getObject().setKey(Key);
		// Separate off and on summaries take the place of the single summary used by Initialize2
		// and follow the checked state.
		this.getObject().setSummaryOff(SummaryOff);
		this.getObject().setSummaryOn(SummaryOn);
		this.getObject().setTitle(Title);
	}
}
