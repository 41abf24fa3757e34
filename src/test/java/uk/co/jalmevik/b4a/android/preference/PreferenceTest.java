/*
 * Tests the generic preference wrapper: its setters as seen through Android's own state, and the
 * change and click events raised to the subs below. Listeners are set with a prefix and a tag.
 * Both subs add a line naming the event, the tag and any new value to the inherited events list,
 * and return the accept field, so a test chooses the answer Android gets.
 */
package uk.co.jalmevik.b4a.android.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 8 and 9: any preference, and its change and click events. */
public class PreferenceTest extends Screens {

	/** What both subs return; Null as a B4A event raised while paused gives. */
	private Boolean accept;

	/**
	 * The Boolean result decides whether the new value is kept, and false rejects it.
	 */
	public Boolean P_PreferenceChange(Object NewValue, Object Tag) {
		events.add("change " + NewValue + " " + Tag);
		return accept;
	}

	public Boolean P_PreferenceClick(Object Tag) {
		events.add("click " + Tag);
		return accept;
	}

	/**
	 * Builds a checkbox whose key and title are both key, with no summary.
	 */
	private CheckBoxPreference checkBox(String key) {
		CheckBoxPreference check = new CheckBoxPreference();
		check.Initialize2(ba, key, key, null);
		return check;
	}

	@Test
	public void settersChangeWhatAndroidDoes() {
		Preference<android.preference.Preference> plain = new Preference<android.preference.Preference>();
		plain.Initialize2(ba, "plain", "Title", "Summary");
		CheckBoxPreference parent = checkBox("parent");
		CheckBoxPreference loose = checkBox("loose");
		// Not persistent, so checking it later must store nothing.
		loose.SetPersistent(false);
		CheckBoxPreference defaulted = checkBox("defaulted");
		// Its default of true applies when it is shown with nothing stored, so IsChecked is true
		// without a click.
		defaulted.SetDefaultValue(true);
		show(parent.getObject(), plain.getObject(), loose.getObject(), defaulted.getObject());
		// Set after show, so the checkbox keyed parent is already on the screen; while it is
		// unchecked, plain is disabled.
		plain.SetDependency("parent");
		Intent intent = new Intent("action");
		plain.SetIntent(intent);
		ColorDrawable icon = new ColorDrawable();
		plain.SetIcon(icon);

		assertEquals("plain", plain.GetKey());
		assertEquals("Title", plain.GetTitle());
		assertEquals("Summary", plain.GetSummary());
		assertEquals("parent", plain.GetDependency());
		assertSame(intent, plain.GetIntent().getObject());
		assertSame(icon, plain.GetIcon());
		assertTrue(defaulted.IsChecked());
		assertFalse(plain.IsEnabled());
		// Checking the parent enables plain, and an explicit SetEnabled(false) afterwards still
		// disables it.
		parent.SetChecked(true);
		assertTrue(plain.IsEnabled());
		plain.SetEnabled(false);
		assertFalse(plain.IsEnabled());
		plain.SetSelectable(false);
		assertFalse(plain.IsSelectable());
		loose.SetChecked(true);
		assertFalse(plain.GetSharedPreferences().Contains("loose"));
		assertTrue(plain.GetSharedPreferences().GetBoolean("parent", false));
		// The editor and the preference manager's store use the same file, so a write through one
		// is read through the other.
		plain.GetEditor().PutString("plain", "edited").Commit();
		assertEquals("edited", plain.GetPreferenceManager().GetSharedPreferences().GetString("plain", null));
	}

	@Test
	public void theChangeSubKeepsOrRejectsTheValue() {
		CheckBoxPreference check = checkBox("check");
		show(check.getObject());
		check.SetOnPreferenceChangeListener(ba, "P", "tag");
		accept = false;
		click("check");
		// An accept of false rejects the new value true, so the box stays unchecked even though
		// the sub ran.
		assertFalse(check.IsChecked());
		accept = true;
		click("check");
		assertTrue(check.IsChecked());
		assertTrue(check.GetSharedPreferences().GetBoolean("check", false));
		accept = null;
		// A null answer counts as acceptance: the value false is kept and the box unchecks, which
		// gives the third recorded change.
		click("check");
		assertFalse(check.IsChecked());
		assertEquals(Arrays.asList("change true tag", "change true tag", "change false tag"), events);
	}

	@Test
	public void theClickSubGetsItsTag() {
		Preference<android.preference.Preference> plain = new Preference<android.preference.Preference>();
		plain.Initialize2(ba, "plain", "Plain", null);
		show(plain.getObject());
		// The tag 7 is passed back to the sub unchanged and prints as 7.
		plain.SetOnPreferenceClickListener(ba, "P", 7);
		click("plain");
		assertEquals(Arrays.asList("click 7"), events);
	}

	@Test
	public void missingSubsAreLogged() {
		CheckBoxPreference check = checkBox("check");
		check.SetOnPreferenceChangeListener(ba, "Q", null);
		check.SetOnPreferenceClickListener(ba, "Q", null);
		// No Q subs exist, so no Android listener is set, and each setter logs under B4A, naming
		// the lower-cased sub it looked for.
		assertNull(check.getObject().getOnPreferenceChangeListener());
		assertEquals("SetOnPreferenceChangeListener callback sub not found: q_preferencechange", ShadowLog.getLogsForTag("B4A").get(0).msg);
		assertEquals("SetOnPreferenceClickListener callback sub not found: q_preferenceclick", ShadowLog.getLogsForTag("B4A").get(1).msg);
	}
}
