/*
 * Covers showing a PreferenceFragment and raising its Screen_Ready event, building and ordering
 * screens in code, and the PreferenceManager's static helpers and stored-file settings. Fragments
 * are initialised with the prefix Screen, so Screen_Ready on this class is raised once the
 * fragment is up; it records ready and returns readyResult. Tests call idle after initialising,
 * because neither the fragment nor the event is in place until the main looper has run.
 */
package uk.co.jalmevik.b4a.android.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Shadows;

import uk.co.jalmevik.b4a.android.content.SharedPreferences;
import uk.co.jalmevik.b4a.preferenceextras.R;

/** Jobs 5, 6 and 7: showing a screen, building one in code, the PreferenceManager. */
public class ScreenTest extends Screens {

	/**
	 * The value the next Screen_Ready returns; each call resets it to true, so a null set by a
	 * test affects only the first raising.
	 */
	private Object readyResult = true;

	public Object Screen_Ready() {
		events.add("ready");
		final Object result = readyResult;
		readyResult = true;
		return result;
	}

	@Test
	public void initializeShowsAnEmptyFragmentInTheContentAndRaisesReady() {
		PreferenceFragment pf = new PreferenceFragment();
		pf.Initialize(ba, "Screen");
		// Initialize only queues the work, so nothing is raised until the looper runs.
		assertTrue(events.isEmpty());
		idle();
		assertEquals(Arrays.asList("ready"), events);
		// With no panel given, the fragment goes into the activity's content view.
		assertEquals(android.R.id.content, pf.getObject().getId());
		assertTrue(pf.getObject().isResumed());
	}

	@Test
	public void initialize2And4ShowTheFragmentsInPanels() {
		LinearLayout root = new LinearLayout(activity);
		FrameLayout panel = new FrameLayout(activity);
		panel.setId(41);
		FrameLayout panel2 = new FrameLayout(activity);
		panel2.setId(42);
		root.addView(panel);
		root.addView(panel2);
		activity.setContentView(root);
		PreferenceFragment empty = new PreferenceFragment();
		// Initialize2 shows an empty fragment in one panel and Initialize4 shows one inflated from
		// R.xml.screen in the other; each panel has its own id, and each fragment's view ends up
		// inside its panel.
		empty.Initialize2(ba, "Screen", panel);
		PreferenceFragment inflated = new PreferenceFragment();
		inflated.Initialize4(ba, "Screen", panel2, R.xml.screen);
		idle();

		assertEquals(Arrays.asList("ready", "ready"), events);
		assertSame(panel, empty.getObject().getView().getParent());
		assertSame(panel2, inflated.getObject().getView().getParent());
		// FindPreference works on the inflated fragment once idle has run.
		assertEquals("Flag", inflated.FindPreference("flag").GetTitle());
	}

	@Test
	public void initializingAgainWithTheSameResourceReusesTheFragment() {
		PreferenceFragment first = new PreferenceFragment();
		first.Initialize3(ba, "Screen", R.xml.screen);
		idle();
		PreferenceFragment second = new PreferenceFragment();
		// A second wrapper given the same prefix and resource gets the first fragment back, so the
		// manager holds only one fragment.
		second.Initialize3(ba, "Screen", R.xml.screen);
		idle();

		assertSame(first.getObject(), second.getObject());
		assertEquals(1, activity.getFragmentManager().getFragments().size());
		assertEquals("Flag", second.FindPreference("flag").GetTitle());
		// The reused fragment still holds its single inflated preference.
		assertEquals(1, second.GetPreferenceScreen().GetPreferenceCount());
	}

	@Test
	public void aReadySubThatReturnsNullIsRaisedAgain() {
		// A null answer makes the sub be raised again later; idling for 50 ms lets that second
		// raising happen, and since it returns true, the count stays at two.
		readyResult = null;
		new PreferenceFragment().Initialize(ba, "Screen");
		idle();
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(2, events.size());
	}

	@Test
	public void aScreenBuiltInCode() {
		// Called with no preferences, show returns the fragment's current screen, which the built
		// screen then replaces.
		PreferenceScreen screen = show();
		PreferenceScreen built = fragment.GetPreferenceManager().CreatePreferenceScreen(ba);
		PreferenceCategory category = new PreferenceCategory();
		category.Initialize2(ba, "Category");
		// AddPreference returns true on success; the category is added to the screen before its
		// children are added to it.
		assertTrue(built.AddPreference(category.getObject()));
		Preference<android.preference.Preference> a = new Preference<android.preference.Preference>();
		a.Initialize2(ba, "a", "A", "first");
		Preference<android.preference.Preference> b = new Preference<android.preference.Preference>();
		b.Initialize2(ba, "b", "B", "second");
		category.AddPreference(a.getObject());
		category.AddPreference(b.getObject());
		fragment.SetPreferenceScreen(built.getObject());

		assertSame(built.getObject(), fragment.GetPreferenceScreen().getObject());
		assertEquals(1, built.GetPreferenceCount());
		assertEquals("Category", built.GetPreference(0).GetTitle());
		assertEquals("B", built.FindPreference("b").GetTitle());
		// b sits inside the category, yet both the screen and the fragment find it, because the
		// search covers nested groups.
		assertEquals("B", fragment.FindPreference("b").GetTitle());
		// An unknown key gives a wrapper around null, not a null wrapper.
		assertNull(built.FindPreference("unknown").getObject());
		// Removing returns true only while the preference is still in the group.
		assertTrue(category.RemovePreference(a.getObject()));
		assertFalse(category.RemovePreference(a.getObject()));
		assertEquals(1, category.GetPreferenceCount());
		category.RemoveAll();
		assertEquals(0, category.GetPreferenceCount());
		assertNull(built.FindPreference("b").getObject());
		// The first screen was replaced rather than filled, so it stays empty.
		assertEquals(0, screen.GetPreferenceCount());
	}

	@Test
	public void orderingAsAddedOrByOrder() {
		show();
		PreferenceScreen screen = fragment.GetPreferenceManager().CreatePreferenceScreen(ba);
		// With ordering as added turned off, SetOrder decides position: early, with order 1, comes
		// first although it was added second.
		screen.SetOrderingAsAdded(false);
		Preference<android.preference.Preference> late = new Preference<android.preference.Preference>();
		late.Initialize2(ba, "late", "Late", null);
		late.SetOrder(2);
		Preference<android.preference.Preference> early = new Preference<android.preference.Preference>();
		early.Initialize2(ba, "early", "Early", null);
		early.SetOrder(1);
		screen.AddPreference(late.getObject());
		screen.AddPreference(early.getObject());
		fragment.SetPreferenceScreen(screen.getObject());
		idle();

		assertFalse(screen.IsOrderingAsAdded());
		assertSame(early.getObject(), find(activity.getWindow().getDecorView(), ListView.class, 0).getAdapter().getItem(0));
		// CompareTo follows the same order, so the lower order compares below the higher.
		assertTrue(early.CompareTo(late.getObject()) < 0);
	}

	@Test
	public void setDefaultValuesWritesTheDefaultsWithoutOverwriting() {
		SharedPreferences defaults = PreferenceManager.GetDefaultSharedPreferences(ba);
		defaults.Edit().PutString("name", "mine").Commit();
		// Fills in keys that have no value, such as flag from the XML, and keeps the existing name
		// value mine.
		PreferenceManager.SetDefaultValues(ba, R.xml.screen, false);
		assertTrue(defaults.GetBoolean("flag", false));
		assertEquals("mine", defaults.GetString("name", null));

		// SetDefaultValues2 writes into the named file instead; that file was empty, so it now
		// holds the XML's default for name, anon.
		PreferenceManager.SetDefaultValues2(ba, "other", Context.MODE_PRIVATE, R.xml.screen, true);
		assertEquals("anon", activity.getSharedPreferences("other", Context.MODE_PRIVATE).getString("name", null));
	}

	@Test
	public void aChangedNameIsWhereTheScreensPreferencesStore() {
		CheckBoxPreference check = new CheckBoxPreference();
		check.Initialize2(ba, "stored", "Stored", null);
		show(check.getObject());
		PreferenceManager manager = fragment.GetPreferenceManager();
		// Changing the name and mode before the checkbox is set sends its write to the custom file
		// and not the default one.
		manager.SetSharedPreferencesName("custom");
		manager.SetSharedPreferencesMode(PreferenceManager.MODE_PRIVATE);
		check.SetChecked(true);

		assertEquals("custom", manager.GetSharedPreferencesName());
		assertEquals(PreferenceManager.MODE_PRIVATE, manager.GetSharedPreferencesMode());
		assertTrue(activity.getSharedPreferences("custom", Context.MODE_PRIVATE).getBoolean("stored", false));
		assertTrue(manager.GetSharedPreferences().GetBoolean("stored", false));
		assertFalse(PreferenceManager.GetDefaultSharedPreferences(ba).Contains("stored"));
		// The manager's FindPreference reaches the same Android preference as the check wrapper.
		assertSame(check.getObject(), manager.FindPreference("stored").getObject());
	}
}
