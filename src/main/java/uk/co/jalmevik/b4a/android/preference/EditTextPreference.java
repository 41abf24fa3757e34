package uk.co.jalmevik.b4a.android.preference;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;

/**
 * A {@link Preference} that allows for string input.
 * <p>
 * It is a subclass of {@link DialogPreference} and shows the
 * {@link android.widget.EditText} in a dialog. This {@link EditText} can be
 * modified programmatically via {@link #GetEditText()}.
 * <p>
 * This preference will store a string into the SharedPreferences.
 */
@SuppressWarnings("deprecation")
@BA.ShortName("EditTextPreference")
@BA.ActivityObject
public class EditTextPreference extends DialogPreference<android.preference.EditTextPreference> {
	/**
	 * Returns a new wrapper on each call, but every wrapper points at the same EditText inside the
	 * dialog.
	 */
	public EditTextWrapper GetEditText() {
		EditTextWrapper editTextWrapper = new EditTextWrapper();
		editTextWrapper.setObject(this.getObject().getEditText());
		return editTextWrapper;
	}

	/**
	 * @return The current preference value.
	 */
	public String GetText() {
		// Returns the preference's current text, not what is typed in an open dialog.
		return this.getObject().getText();
	}

	@Override
	public void Initialize(BA ba) {
		// Replaces any previously wrapped preference with a new one built on the activity context.
		this.setObject(new android.preference.EditTextPreference(ba.context));
	}

	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		// Initialize runs first, because it replaces the object that the key, summary and title
		// are set on.
		this.Initialize(ba);
		this.getObject().setKey(Key);
		this.getObject().setSummary(Summary);
		this.getObject().setTitle(Title);
	}

	/**
	 * Sets the text of this preference.
	 * 
	 * @param Text
	 *            - The text to save.
	 */
	public void SetText(String Text) {
		this.getObject().setText(Text);
	}

	/**
	 * Checks whether the preferences that depend on this one should currently
	 * be disabled.
	 * 
	 * @return returns True if any dependents should be disabled, otherwise
	 *         false.
	 */
	@Override
	public boolean ShouldDisableDependents() {
		// The platform class counts empty or unset text as a reason to disable dependents.
		return this.getObject().shouldDisableDependents();
	}

	/**
	 * Treat the keyboard's Done action as a click on the positive button and
	 * close the dialog.
	 */
	@BA.Hide
	public void Debug() {
		this.getObject().getEditText().setOnEditorActionListener(
				new TextView.OnEditorActionListener() {
					// Hooks the EditText's editor action. Only one such listener is kept, so
					// calling this again replaces it.
					@Override
					public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
						// onClick must run before dismiss. Dismissing reports the last recorded
						// button, so reversing the order closes the dialog without saving.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							EditTextPreference.this.getObject().onClick(
									EditTextPreference.this.getObject().getDialog(), DialogInterface.BUTTON_POSITIVE);
							EditTextPreference.this.getObject().getDialog().dismiss();
							// Consumes the Done action so that the keyboard's default handling
							// does not also run.
							return true;
						}
						// Other actions fall through to the default editor handling.
						return false;
					}
				});
	}
}
