/*
 * Drives each choice preference through a shown screen the way a user would. A wrapper is built
 * and initialised, passed to the inherited show, then clicked by key; its dialog is answered
 * through press or pick, and the result is checked both on the wrapper and in the stored
 * preferences. Dependents are tied to their preference by key after show. Two helpers read what
 * the screen list or the dialog list displays. The last test checks the static colour conversions
 * without any screen.
 */
package uk.co.jalmevik.b4a.android.preference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import uk.co.jalmevik.b4a.preferenceextras.R;

/** Jobs 10 to 15: CheckBox, Switch, EditText, List, MultiSelectList, Ringtone and ColorPicker. */
public class ChoicePreferencesTest extends Screens {

	/**
	 * Finds the first ListView in the activity's window, builds the row at the key's position from
	 * its adapter and reads its android.R.id.summary text, so the result is what the list would
	 * draw rather than what the wrapper reports.
	 */
	private String summaryShown(String key) {
		ListView list = find(activity.getWindow().getDecorView(), ListView.class, 0);
		return ((TextView) list.getAdapter().getView(indexOf(list, key), null, list).findViewById(android.R.id.summary)).getText().toString();
	}

	/**
	 * Clicks the row at position in the open dialog's list, using the view its adapter builds,
	 * then idles so the dialog's handling has run before the caller checks the result.
	 */
	private static void pick(int position) {
		ListView list = dialog().getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	@Test
	public void checkBoxAndSwitchToggleOnClickAndDisableDependents() {
		CheckBoxPreference check = new CheckBoxPreference();
		// Initialize3 takes the unchecked summary and then the checked one; Off is shown first and
		// On after the click.
		check.Initialize3(ba, "check", "Check", "Off", "On");
		SwitchPreference toggle = new SwitchPreference();
		toggle.Initialize3(ba, "switch", "Switch", "Off", "On");
		toggle.SetSwitchTextOn("Yes");
		toggle.SetSwitchTextOff("No");
		// With this set to true, dependents are disabled while the switch is on, which reverses
		// the default for a two-state preference.
		toggle.SetDisableDependentsState(true);
		Preference<android.preference.Preference> dependent = new Preference<android.preference.Preference>();
		dependent.Initialize2(ba, "dependent", "Dependent", null);
		show(check.getObject(), toggle.getObject(), dependent.getObject());
		// Set after show, once the screen already holds the preference keyed switch.
		dependent.SetDependency("switch");

		assertEquals("Off", summaryShown("check"));
		click("check");
		assertTrue(check.IsChecked());
		assertEquals("On", summaryShown("check"));
		assertTrue(check.GetSharedPreferences().GetBoolean("check", false));
		// The dependent follows the switch, not the checkbox, so it is still enabled here.
		assertTrue(dependent.IsEnabled());
		click("switch");
		assertTrue(toggle.GetSharedPreferences().GetBoolean("switch", false));
		assertTrue(toggle.ShouldDisableDependents());
		assertFalse(dependent.IsEnabled());
		// Changing the state in code also updates dependents, without a click.
		toggle.SetChecked(false);
		assertTrue(dependent.IsEnabled());
		assertEquals("On", toggle.GetSummaryOn());
		assertEquals("Yes", toggle.GetSwitchTextOn());
		assertEquals("No", toggle.GetSwitchTextOff());
		// Null is accepted and reads back as null.
		toggle.SetSwitchTextOff(null);
		assertNull(toggle.GetSwitchTextOff());
		// Initialize2 with a null summary sets no on or off summary, so both read as null.
		CheckBoxPreference bare = new CheckBoxPreference();
		bare.Initialize2(ba, "bare", "Bare", null);
		assertNull(bare.GetSummaryOn());
		assertNull(bare.GetSummaryOff());
	}

	@Test
	public void editTextStoresOnOkNotOnCancelAndDoneActsAsOk() {
		EditTextPreference text = new EditTextPreference();
		text.Initialize2(ba, "text", "Text", null);
		Preference<android.preference.Preference> dependent = new Preference<android.preference.Preference>();
		dependent.Initialize2(ba, "dependent", "Dependent", null);
		show(text.getObject(), dependent.getObject());
		dependent.SetDependency("text");
		// An EditTextPreference with no stored text disables its dependents, so the dependent
		// starts out disabled.
		assertFalse(dependent.IsEnabled());

		click("text");
		// The dialog reuses the same EditText each time it opens, so it is fetched once and its
		// text is set again before each answer.
		EditText edit = text.GetEditText().getObject();
		edit.setText("typed");
		// Cancel discards the typed text, so nothing is stored under the key.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(text.GetSharedPreferences().Contains("text"));
		click("text");
		edit.setText("typed");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("typed", text.GetText());
		assertEquals("typed", text.GetSharedPreferences().GetString("text", null));
		// Non-empty text now enables the dependent again.
		assertTrue(dependent.IsEnabled());

		text.Debug();
		click("text");
		edit.setText("done");
		// The keyboard's Done action closes the dialog and stores the text as OK would; idle lets
		// the dismissal run before isShowing is checked.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertFalse(dialog().isShowing());
		assertEquals("done", text.GetSharedPreferences().GetString("text", null));
		// Empty text disables the dependent again.
		text.SetText("");
		assertTrue(text.ShouldDisableDependents());
		assertFalse(dependent.IsEnabled());
	}

	@Test
	public void listStoresThePickedValueAndShowsItsEntry() {
		ListPreference list = new ListPreference();
		// The summary is a format string; %s takes the chosen entry's label, as the Colour: Green
		// check below shows.
		list.Initialize2(ba, "list", "List", "Colour: %s");
		// Entries and values come from array resources and pair by index: Red with r, Green with
		// g, Blue with b.
		list.SetEntries2(R.array.colour_names);
		list.SetEntryValues2(R.array.colour_values);
		show(list.getObject());

		assertArrayEquals(new String[] { "Red", "Green", "Blue" }, list.GetEntries());
		assertArrayEquals(new String[] { "r", "g", "b" }, list.GetEntryValues());
		// Nothing is stored yet, so no entry is selected.
		assertNull(list.GetEntry());
		click("list");
		// Index 1 picks Green, which stores its value g and closes the list dialog.
		pick(1);
		assertEquals("g", list.GetValue());
		assertEquals("g", list.GetSharedPreferences().GetString("list", null));
		assertEquals("Green", list.GetEntry());
		assertEquals("Colour: Green", list.GetSummary());
		// Looks the value up in the entry values; an unknown value gives -1.
		assertEquals(2, list.FindIndexOfValue("b"));
		assertEquals(-1, list.FindIndexOfValue("x"));
		// Selecting by index writes that index's value, b, to storage at once.
		list.SetValueIndex(2);
		assertEquals("b", list.GetSharedPreferences().GetString("list", null));
		list.SetSummary(null);
		assertNull(list.GetSummary());
		// SetEntries also takes a plain array in place of a resource.
		list.SetEntries(new String[] { "One" });
		assertArrayEquals(new String[] { "One" }, list.GetEntries());
	}

	@Test
	public void multiSelectListStoresThePickedValues() {
		MultiSelectListPreference multi = new MultiSelectListPreference();
		multi.Initialize2(ba, "multi", "Multi", null);
		multi.SetEntries2(R.array.colour_names);
		multi.SetEntryValues2(R.array.colour_values);
		show(multi.getObject());
		// Set after show, so the dialog opens with r, Red, already ticked.
		multi.SetValues(new String[] { "r" });

		assertArrayEquals(new String[] { "Red", "Green", "Blue" }, multi.GetEntries());
		assertArrayEquals(new String[] { "r", "g", "b" }, multi.GetEntryValues());
		assertEquals(1, multi.FindIndexOfValue("g"));
		click("multi");
		// Each pick toggles a row: Red is unticked and Blue is ticked, so only b remains once OK
		// is pressed.
		pick(0);
		pick(2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(new String[] { "b" }, multi.GetValues());
		assertArrayEquals(new String[] { "b" }, multi.GetSharedPreferences().GetStringSet("multi", new String[0]));
	}

	@Test
	public void ringtoneAsksThePickerAndStoresItsResult() {
		RingtonePreference ringtone = new RingtonePreference();
		ringtone.Initialize2(ba, "ringtone", "Ringtone", null);
		// None of these three settings shows on the screen; they are checked on the intent that
		// the click sends.
		ringtone.SetRingtoneType(RingtonePreference.RINGTONE_TYPE_ALARM);
		ringtone.SetShowDefault(false);
		ringtone.SetShowSilent(true);
		show(ringtone.getObject());
		click("ringtone");

		ShadowActivity shadow = Shadows.shadowOf(activity);
		// The click starts the ringtone picker for a result instead of opening a dialog, and the
		// next started activity holds its request intent.
		Intent request = shadow.getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.getAction());
		assertEquals(RingtoneManager.TYPE_ALARM, request.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
		assertFalse(request.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true));
		assertTrue(request.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));
		// Returning the picked URI as an OK result makes the preference store the URI's string
		// form under its key.
		shadow.receiveResult(request, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(RingtonePreference.DEFAULT_ALARM_ALERT_URI)));
		assertEquals("content://settings/system/alarm_alert", ringtone.GetSharedPreferences().GetString("ringtone", null));
	}

	@Test
	public void colorPickerStoresTheChosenColour() {
		ColorPickerPreference color = new ColorPickerPreference();
		color.Initialize2(ba, "color", "Color", null);
		// The label becomes the dialog title, as the first assertion shows.
		color.SetColorPickerLabel("Pick");
		color.SetAlphaSliderEnabled(true);
		color.SetHexValueEnabled(true);
		show(color.getObject());
		click("color");

		assertEquals("Pick", Shadows.shadowOf(dialog()).getTitle().toString());
		// The dialog's seek bars and its hex field are found by their order in the view tree;
		// after OK, the stored colour equals the hex value typed, alpha included.
		find(dialog().getWindow().getDecorView(), SeekBar.class, 0).setProgress(0x80);
		find(dialog().getWindow().getDecorView(), SeekBar.class, 1).setProgress(0x12);
		find(dialog().getWindow().getDecorView(), EditText.class, 0).setText("#80123456");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0x80123456, color.GetSharedPreferences().GetInt("color", 0));
	}

	@Test
	public void colourConversions() {
		// ConvertToARGB keeps all eight hex digits, while ConvertToRGB drops the alpha byte and
		// leaves six.
		assertEquals("#80123456", ColorPickerPreference.ConvertToARGB(0x80123456));
		assertEquals("#123456", ColorPickerPreference.ConvertToRGB(0x80123456));
		// Six digits are read as opaque, so an alpha of FF is added; eight digits keep their own
		// alpha.
		assertEquals(0xFF123456, ColorPickerPreference.ConvertToColorInt("#123456"));
		assertEquals(0x80123456, ColorPickerPreference.ConvertToColorInt("#80123456"));
		// Five digits, a non-hex character and an empty string must each throw
		// IllegalArgumentException; reaching fail means one of them did not.
		for (String malformed : Arrays.asList("#12345", "#12345G", "")) {
			try {
				ColorPickerPreference.ConvertToColorInt(malformed);
				fail(malformed);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
