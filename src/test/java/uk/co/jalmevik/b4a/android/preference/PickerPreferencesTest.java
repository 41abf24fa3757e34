/*
 * Exercises the dialog preferences that hold a number, a time or a date, built either in code or
 * inflated from R.xml.pickers through showXml. Inflated preferences are reached by key through
 * found, which points a fresh wrapper at the fragment's Android preference, so any wrapper type
 * can match what the XML holds. Each test opens the dialog with click, sets the widget found in it
 * by type and position, presses OK or Cancel, and reads back both the value and the stored
 * preference. The last tests check defaults declared in XML or in code, and that stored values
 * survive a new activity.
 */
package uk.co.jalmevik.b4a.android.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.BA;
import uk.co.jalmevik.android.preference.CustomDialogPreference;
import uk.co.jalmevik.b4a.preferenceextras.R;

/** Jobs 16 to 23: the picker dialog preferences, dialog settings, and values that last. */
public class PickerPreferencesTest extends Screens {

	/**
	 * The value label is the first child of the seek bar's parent, so this reads the text the
	 * dialog shows beside the bar.
	 */
	private static String seekBarLabel() {
		return ((TextView) ((ViewGroup) inDialog(SeekBar.class, 0).getParent()).getChildAt(0)).getText().toString();
	}

	/**
	 * Returns the view at position index among views of the given type in the open dialog's
	 * window, counting in tree order.
	 */
	private static <T extends android.view.View> T inDialog(Class<T> type, int index) {
		return find(dialog().getWindow().getDecorView(), type, index);
	}

	/**
	 * Replaces the inherited fragment with one inflated from R.xml.pickers under the Pickers
	 * prefix, then idles so it is attached before any preference is looked up.
	 */
	private void showXml() {
		fragment = new PreferenceFragment();
		fragment.Initialize3(ba, "Pickers", R.xml.pickers);
		idle();
	}

	/**
	 * Points the given wrapper at the Android preference the fragment finds under key and returns
	 * it, so the caller keeps the wrapper's own type.
	 */
	private <W extends Preference<?>> W found(W wrapper, String key) {
		wrapper.setObject(fragment.FindPreference(key).getObject());
		return wrapper;
	}

	@Test
	public void datePickerStoresTheDayAtMidnight() {
		showXml();
		DatePickerPreference date = found(new DatePickerPreference(), "date");
		// The calendar-view flag is read back in both states before the dialog opens.
		date.SetCalendarViewShow(true);
		assertTrue(date.IsCalendarViewShow());
		date.SetCalendarViewShow(false);
		assertFalse(date.IsCalendarViewShow());
		click("date");
		// Month index 1 is February in both DatePicker and GregorianCalendar; Cancel must leave
		// the key unset.
		inDialog(DatePicker.class, 0).updateDate(2024, 1, 29);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(date.GetSharedPreferences().Contains("date"));
		click("date");
		inDialog(DatePicker.class, 0).updateDate(2024, 1, 29);
		press(AlertDialog.BUTTON_POSITIVE);

		// A GregorianCalendar built from year, month and day alone sits at local midnight, which
		// is what OK must store.
		long day = new GregorianCalendar(2024, 1, 29).getTimeInMillis();
		assertEquals(day, date.GetSharedPreferences().GetLong("date", 0));
		assertEquals(day, date.GetValue());
		// SetValue writes any long, even one that is not a midnight, straight to storage.
		date.SetValue(day + 1);
		assertEquals(day + 1, date.GetSharedPreferences().GetLong("date", 0));
	}

	@Test
	public void timePickerStoresMinutesOfTheDay() {
		TimePickerPreference time = new TimePickerPreference();
		time.Initialize2(ba, "time", "Time", null);
		// Without the 24-hour view, the typed 13 could not be entered as an hour.
		time.SetIs24HourView(true);
		show(time.getObject());
		click("time");
		assertTrue(inDialog(TimePicker.class, 0).is24HourView());
		// Typed on the keyboard into the focused hour, then the minute field.
		for (int key : new int[] { KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5 }) {
			dialog().getCurrentFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			dialog().getCurrentFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		press(AlertDialog.BUTTON_POSITIVE);

		// The stored value is minutes since midnight: the keys type 13 and 45, so 13 × 60 + 45 =
		// 825.
		assertEquals(825, time.GetSharedPreferences().GetInt("time", 0));
		assertEquals(825, time.GetValue());
		time.SetValue(600);
		assertEquals(600, time.GetValue());
		assertTrue(time.Is24HourView());
	}

	@Test
	public void numberPickerIsBoundedAndStores() {
		NumberPickerPreference number = new NumberPickerPreference();
		number.Initialize2(ba, "number", "Number", null);
		number.SetMinValue(5);
		number.SetMaxValue(42);
		// Bounds and wrapping set in code are applied to the picker when the dialog opens.
		number.SetWrapSelectorWheel(true);
		show(number.getObject());
		click("number");
		NumberPicker picker = inDialog(NumberPicker.class, 0);
		assertEquals(5, picker.getMinValue());
		assertEquals(42, picker.getMaxValue());
		assertTrue(picker.getWrapSelectorWheel());
		picker.setValue(33);
		press(AlertDialog.BUTTON_POSITIVE);

		assertEquals(33, number.GetSharedPreferences().GetInt("number", 0));
		assertEquals(33, number.GetValue());
		// SetValue stores at once; the Cancel that follows shows that a change made in the picker
		// is discarded, so 9 remains.
		number.SetValue(9);
		assertEquals(9, number.GetSharedPreferences().GetInt("number", 0));
		click("number");
		inDialog(NumberPicker.class, 0).setValue(20);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(9, number.GetValue());
	}

	@Test
	public void baseNumberPickerSplitsTheValueIntoTwoPickers() {
		// Built directly from an attribute set giving maxValue 100; the constructor logs under B4A
		// that 100 is not a multiple of the base unit in force.
		uk.co.jalmevik.android.preference.BaseNumberPickerPreference base = new uk.co.jalmevik.android.preference.BaseNumberPickerPreference(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.maxValue, "100").build());
		base.setKey("base");
		assertEquals("MaxValue updated but is not a multiple of the current BaseUnit", ShadowLog.getLogsForTag("B4A").get(0).msg);
		// 600 is a multiple, so the value can be split: the units picker tops out at 59 and the
		// multiples picker at 10, which means 60 per multiple.
		base.setMaxValue(600);
		show(base);
		// 185 splits as 3 × 60 + 5, so the multiples picker shows 3 and the units picker shows 5.
		base.setValue(185);
		click("base");
		NumberPicker multiples = inDialog(NumberPicker.class, 0);
		NumberPicker units = inDialog(NumberPicker.class, 1);
		assertEquals(3, multiples.getValue());
		assertEquals(5, units.getValue());
		assertEquals(10, multiples.getMaxValue());
		assertEquals(59, units.getMaxValue());
		multiples.setValue(2);
		// Changing only the multiples to 2 gives 2 × 60 + 5 = 125 on OK.
		press(AlertDialog.BUTTON_POSITIVE);

		assertEquals(125, base.getValue());
		assertEquals(125, base.getSharedPreferences().getInt("base", 0));
	}

	@Test
	public void seekBarLabelsItsValueEachTimeAndStores() {
		SeekBarPreference seek = new SeekBarPreference();
		seek.Initialize2(ba, "seek", "Seek", null);
		seek.SetMaxValue(200);
		// The label is a format string that takes the value as an int; %% writes a literal percent
		// sign, so 50 shows as 50%.
		seek.SetValueLabelText("%1$d%%");
		show(seek.getObject());
		seek.SetValue(50);
		// The dialog is opened and cancelled twice to check that the label is set on every
		// opening, not only the first.
		for (int opening = 0; opening < 2; opening++) {
			click("seek");
			assertEquals("50%", seekBarLabel());
			press(AlertDialog.BUTTON_NEGATIVE);
		}
		click("seek");
		SeekBar bar = inDialog(SeekBar.class, 0);
		// GetSeekBar returns the same SeekBar the dialog shows, and its max is the one set in
		// code.
		assertSame(seek.GetSeekBar().getObject(), bar);
		assertEquals(200, bar.getMax());
		bar.setProgress(120);
		// Moving the bar relabels it at once, before OK is pressed.
		assertEquals("120%", seekBarLabel());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(120, seek.GetSharedPreferences().GetInt("seek", 0));
	}

	@Test
	public void dialogSettingsShowInTheDialog() {
		NumberPickerPreference number = new NumberPickerPreference();
		number.Initialize2(ba, "number", "Number", null);
		// With nothing set, the title and the message both read back as null.
		assertNull(number.GetDialogTitle());
		assertNull(number.GetDialogMessage());
		number.SetDialogTitle("Title");
		number.SetDialogMessage("Message");
		number.SetPositiveButtonText("Keep");
		// The setters ending in 2 take a string resource id instead of text.
		number.SetNegativeButtonText2(android.R.string.cancel);
		ColorDrawable icon = new ColorDrawable();
		number.SetDialogIcon(icon);
		show(number.getObject());
		click("number");

		assertEquals("Title", Shadows.shadowOf(dialog()).getTitle().toString());
		assertEquals("Message", Shadows.shadowOf(dialog()).getMessage().toString());
		assertEquals("Keep", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The icon is checked on the Android preference and is the same object that was set.
		assertSame(icon, number.getObject().getDialogIcon());
		number.SetDialogTitle2(android.R.string.copy);
		number.SetDialogMessage2(android.R.string.paste);
		number.SetPositiveButtonText2(android.R.string.ok);
		number.SetNegativeButtonText("Drop");
		// Resource ids set after the dialog opened read back as their text, here Copy, Paste and
		// OK.
		assertEquals("Copy", number.GetDialogTitle());
		assertEquals("Paste", number.GetDialogMessage());
		assertEquals("OK", number.GetPositiveButtonText());
		assertEquals("Drop", number.GetNegativeButtonText());
		// Null clears a message or a button text.
		number.SetDialogMessage(null);
		assertNull(number.GetDialogMessage());
		number.SetNegativeButtonText(null);
		assertNull(number.GetNegativeButtonText());
	}

	@Test
	public void customDialogPreferenceShowsTheGenericDialog() {
		// CustomDialogPreference is used directly, with no wrapper, and its click opens a plain
		// dialog showing the title and message that were set.
		CustomDialogPreference custom = new CustomDialogPreference(activity);
		custom.setKey("custom");
		custom.setDialogTitle("About");
		custom.setDialogMessage("Text");
		show(custom);
		click("custom");
		assertTrue(dialog().isShowing());
		assertEquals("About", Shadows.shadowOf(dialog()).getTitle().toString());
		assertEquals("Text", Shadows.shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void givenDefaultsAreShownWhileNothingIsStored() {
		long before = System.currentTimeMillis();
		showXml();
		// Inflating the XML logs nothing under B4A, so its number settings pass the multiple check
		// seen in the base picker test.
		assertTrue(ShadowLog.getLogsForTag("B4A").isEmpty());
		NumberPickerPreference number = found(new NumberPickerPreference(), "number");
		// Nothing is stored, so GetValue gives the XML default of 7 and the dialog opens on that
		// value.
		assertEquals(7, number.GetValue());
		assertEquals(42, number.GetMaxValue());
		click("number");
		assertEquals(7, inDialog(NumberPicker.class, 0).getValue());
		press(AlertDialog.BUTTON_NEGATIVE);
		click("base");
		// The inflated base picker's split follows its XML attributes: multiples show 5 with a
		// minimum of 2, units run up to 6, and the wheel wraps.
		assertEquals(5, inDialog(NumberPicker.class, 0).getValue());
		assertEquals(2, inDialog(NumberPicker.class, 0).getMinValue());
		assertEquals(6, inDialog(NumberPicker.class, 1).getMaxValue());
		assertTrue(inDialog(NumberPicker.class, 0).getWrapSelectorWheel());
		press(AlertDialog.BUTTON_NEGATIVE);
		// The time's app:value is its default; the date ignores android:defaultValue.
		TimePickerPreference xmlTime = found(new TimePickerPreference(), "time");
		click("time");
		assertEquals(10, inDialog(TimePicker.class, 0).getHour());
		assertEquals(15, inDialog(TimePicker.class, 0).getMinute());
		press(AlertDialog.BUTTON_NEGATIVE);
		// 615 is 10 × 60 + 15, matching the hour and minute the dialog opened on, and Cancel keeps
		// it.
		assertEquals(615, xmlTime.GetValue());
		long made = found(new DatePickerPreference(), "date").GetValue();
		// Nothing is stored for the date, so its value falls between the time read before showXml
		// and now.
		assertTrue(made >= before && made <= System.currentTimeMillis());
		click("date");
		assertEquals(new GregorianCalendar().get(GregorianCalendar.YEAR), inDialog(DatePicker.class, 0).getYear());
		press(AlertDialog.BUTTON_NEGATIVE);

		TimePickerPreference time = new TimePickerPreference();
		time.Initialize2(ba, "time2", "Time", null);
		// Defaults set in code before the preference is added are what GetValue returns once it is
		// added with nothing stored; 480 minutes opens the dialog at hour 8.
		time.SetDefaultValue(480);
		DatePickerPreference date = new DatePickerPreference();
		date.Initialize2(ba, "date2", "Date", null);
		long day = new GregorianCalendar(2020, 4, 17).getTimeInMillis();
		date.SetDefaultValue(day);
		fragment.GetPreferenceScreen().AddPreference(time.getObject());
		fragment.GetPreferenceScreen().AddPreference(date.getObject());
		assertEquals(480, time.GetValue());
		assertEquals(day, date.GetValue());
		click("time2");
		assertEquals(8, inDialog(TimePicker.class, 0).getHour());
		press(AlertDialog.BUTTON_NEGATIVE);
		click("date2");
		assertEquals(2020, inDialog(DatePicker.class, 0).getYear());
		// OK without touching the date stores the default day.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(day, date.GetSharedPreferences().GetLong("date2", 0));
	}

	@Test
	public void storedValuesLastIntoANewActivity() {
		showXml();
		// Each inflated preference is given a value through its wrapper, which writes it to
		// storage.
		found(new NumberPickerPreference(), "number").SetValue(33);
		found(new BaseNumberPickerPreference(), "base").SetValue(120);
		found(new TimePickerPreference(), "time").SetValue(825);
		found(new DatePickerPreference(), "date").SetValue(86400000L);

		// A new activity and ba replace the old ones; inflating again reads the values back from
		// storage rather than from the old preferences.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(activity, this);
		showXml();
		assertEquals(33, found(new NumberPickerPreference(), "number").GetValue());
		assertEquals(120, found(new BaseNumberPickerPreference(), "base").GetValue());
		assertEquals(825, found(new TimePickerPreference(), "time").GetValue());
		assertEquals(86400000L, found(new DatePickerPreference(), "date").GetValue());
	}
}
