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

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: acts on the preference screen an activity shows, as a user's touch does. */
public class Screens {

	/** Clicks the list item of the preference with this key on the activity's (first) screen. */
	public static void click(Activity activity, String key) {
		idle();
		final ListView list = find(activity.getWindow().getDecorView(), ListView.class, 0);
		final ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((android.preference.Preference) adapter.getItem(i)).getKey())) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				idle();
				return;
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
