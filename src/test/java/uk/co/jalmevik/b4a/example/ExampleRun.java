/*
 * Starts ExampleActivity, idles the main looper, clicks the check preference once, and expects
 * exactly three subs in this order: the ready sub, then the change sub, then the stored-value sub.
 */
package uk.co.jalmevik.b4a.example;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import uk.co.jalmevik.b4a.android.preference.Screens;

/** Runs the example under Robolectric: starts it, clicks the checkbox once, prints what the subs got. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Screens.click(activity, "check");
		assertEquals(Arrays.asList("PF_Ready", "Check_PreferenceChange", "Prefs_SharedPreferenceChanged"), activity.received);
	}
}
