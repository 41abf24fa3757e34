/*
 * Base for Robolectric tests that act as a B4A activity module, with the test class's public
 * methods as its subs. show builds a PreferenceFragment screen from the given preferences. click,
 * press and dialog then act on that screen as a user's touch would. Each of them idles the main
 * looper afterwards, so posted work and any subs it raises have run before the test checks the
 * result. Views are found by a depth-first walk of the window's view tree.
 */
package uk.co.jalmevik.b4a.android.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;

/**
 * Test helper: an activity with a BA whose event target is the test, as a B4A activity module has,
 * and actions on the preference screen it shows, as a user's touch does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	protected final List<String> events = new ArrayList<String>();
	protected Activity activity;
	protected BA ba;
	protected PreferenceFragment fragment;

	/**
	 * Runs before every test, so each test starts with a new activity; setup() takes the activity
	 * through create, start and resume.
	 */
	@Before
	public void setUpActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(activity, this);
	}

	/** Shows a screen built in code that holds these preferences. */
	protected PreferenceScreen show(android.preference.Preference... preferences) {
		fragment = new PreferenceFragment();
		fragment.Initialize(ba, "Shown");
		// Runs any work that Initialize posted to the main looper before the preference manager is
		// asked for a screen.
		idle();
		final PreferenceScreen screen = fragment.GetPreferenceManager().CreatePreferenceScreen(ba);
		for (android.preference.Preference preference : preferences) {
			screen.AddPreference(preference);
		}
		fragment.SetPreferenceScreen(screen.getObject());
		idle();
		return screen;
	}

	/** Clicks the list item of the preference with this key on the shown screen. */
	protected void click(String key) {
		click(activity, key);
	}

	/** Clicks the list item of the preference with this key on the activity's (first) screen. */
	public static void click(Activity activity, String key) {
		// Only the first ListView in the window is searched. getView builds a fresh row view for
		// the item, which is passed to performItemClick with the item's id, as a tap would give
		// them.
		idle();
		final ListView list = find(activity.getWindow().getDecorView(), ListView.class, 0);
		final int i = indexOf(list, key);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
		idle();
	}

	/** The position of the preference with this key in a screen's list. */
	protected static int indexOf(ListView list, String key) {
		final ListAdapter adapter = list.getAdapter();
		// Each item is cast to android.preference.Preference. An item without a key never matches,
		// and the first matching item wins.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((android.preference.Preference) adapter.getItem(i)).getKey())) {
				return i;
			}
		}
		throw new AssertionError("No list item for " + key);
	}

	public static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last. */
	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a dialog's button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	public static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** The index-th view of this type under root, depth first, or null. */
	public static <T extends View> T find(View root, Class<T> type, int index) {
		// Index 1 gives the second match, with parents counted before their children; an index
		// past the end gives null.
		final List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return index < found.size() ? found.get(index) : null;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
