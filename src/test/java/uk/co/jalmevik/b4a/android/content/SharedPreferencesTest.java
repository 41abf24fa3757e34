/*
 * Checks the SharedPreferences wrapper against Android's own preference files. Each test builds a
 * wrapper from ba, writes through the editor that Edit returns, and reads back either through the
 * wrapper or straight from the activity's files. The change-event tests register a listener with
 * the prefix Prefs, so Prefs_SharedPreferenceChanged below is the sub that is raised, and each
 * raising adds the key to the inherited events list.
 */
package uk.co.jalmevik.b4a.android.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import uk.co.jalmevik.b4a.android.preference.Screens;

/** Jobs 1 to 4: open, read, write, change events. */
public class SharedPreferencesTest extends Screens {

	/** The B4A sub Prefs_SharedPreferenceChanged. */
	public void Prefs_SharedPreferenceChanged(String Key) {
		// Records keys in the order they were raised, so a test can compare the whole list with
		// the keys it committed.
		events.add(Key);
	}

	@Test
	public void initializeOpensTheDefaultFileAndInitialize2ANamedOne() {
		SharedPreferences defaults = new SharedPreferences();
		defaults.Initialize(ba);
		assertTrue(defaults.Edit().PutString("k", "default").Commit());
		SharedPreferences named = new SharedPreferences();
		named.Initialize2(ba, "named", Context.MODE_PRIVATE);
		named.Edit().PutString("k", "named").Commit();

		// Initialize writes to the file that getDefaultSharedPreferences opens, and Initialize2
		// writes to the file it names; reading each file directly shows that the same key k holds
		// a different value in each.
		assertEquals("default", android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("k", null));
		assertEquals("named", activity.getSharedPreferences("named", Context.MODE_PRIVATE).getString("k", null));
	}

	@Test
	public void chainedPutsAreReadBackAndAbsentKeysGiveTheDefault() {
		SharedPreferences prefs = new SharedPreferences();
		prefs.Initialize(ba);
		// One chain puts six keys of six types. 1L << 40 is beyond int range, so it tests a real
		// long, and the repeated x in the array collapses into a two-element set.
		prefs.Edit().PutBoolean("b", true).PutFloat("f", 1.5f).PutInt("i", 7).PutLong("l", 1L << 40)
				.PutString("s", "text").PutStringSet("set", new String[] { "x", "y", "x" }).Apply();

		assertTrue(prefs.Contains("b"));
		assertFalse(prefs.Contains("missing"));
		assertTrue(prefs.GetBoolean("b", false));
		assertEquals(1.5f, prefs.GetFloat("f", 0f), 0f);
		assertEquals(7, prefs.GetInt("i", 0));
		assertEquals(1L << 40, prefs.GetLong("l", 0L));
		assertEquals("text", prefs.GetString("s", null));
		// A string set has no order, so the array is sorted before it is compared.
		String[] set = prefs.GetStringSet("set", new String[0]);
		Arrays.sort(set);
		assertArrayEquals(new String[] { "x", "y" }, set);
		assertEquals(3, prefs.GetInt("missing", 3));
		assertEquals("none", prefs.GetString("missing", "none"));
		assertArrayEquals(new String[] { "d" }, prefs.GetStringSet("missing", new String[] { "d" }));
		java.util.Map<Object, Object> all = prefs.GetAll().getObject();
		// Six keys were put, one per type, so GetAll sees exactly six entries; the set counts
		// once.
		assertEquals(6, all.size());
		assertEquals(7, all.get("i"));
	}

	@Test
	public void removeAndClearTakeEffectOnCommit() {
		SharedPreferences prefs = new SharedPreferences();
		prefs.Initialize2(ba, "edit", Context.MODE_PRIVATE);
		prefs.Edit().PutInt("a", 1).PutInt("b", 2).PutInt("c", 3).Commit();

		// Remove only queues the change on the editor, so the key stays readable until Commit.
		SharedPreferencesEditor editor = prefs.Edit().Remove("a");
		assertTrue(prefs.Contains("a"));
		editor.Commit();
		assertFalse(prefs.Contains("a"));
		// Clear and a put sit in the same edit; Android applies the clear first, so only d
		// survives and the map has size one.
		prefs.Edit().Clear().PutInt("d", 4).Commit();
		assertEquals(1, prefs.GetAll().getObject().size());
		assertEquals(4, prefs.GetInt("d", 0));
	}

	@Test
	public void changeEventsComeUntilUnregistered() {
		SharedPreferences prefs = new SharedPreferences();
		prefs.Initialize(ba);
		OnSharedPreferenceChangeListener listener = prefs.RegisterOnSharedPreferenceChangeListener(ba, "Prefs");
		prefs.Edit().PutInt("first", 1).Commit();
		// The commit raised the sub once, with the changed key.
		assertEquals(Arrays.asList("first"), events);

		// Unregistering takes the Android listener held inside the wrapper that Register returned;
		// after that, a commit adds nothing to events.
		prefs.UnregisterOnSharedPreferenceChangeListener(listener.getObject());
		prefs.Edit().PutInt("second", 2).Commit();
		assertEquals(Arrays.asList("first"), events);
	}

	@Test
	public void aMissingSubIsLoggedAndGivesAnEmptyListener() {
		SharedPreferences prefs = new SharedPreferences();
		prefs.Initialize(ba);
		OnSharedPreferenceChangeListener listener = prefs.RegisterOnSharedPreferenceChangeListener(ba, "Other");
		prefs.Edit().PutInt("k", 1).Commit();

		// This class has no Other_SharedPreferenceChanged, so Register logs an error under the B4A
		// tag and returns a wrapper around null, and the commit raises nothing. The logged sub
		// name is lower-cased.
		assertNull(listener.getObject());
		assertTrue(events.isEmpty());
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("B4A").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("RegisterOnSharedPreferenceChangeListener callback sub not found: other_sharedpreferencechanged", item.msg);
	}
}
