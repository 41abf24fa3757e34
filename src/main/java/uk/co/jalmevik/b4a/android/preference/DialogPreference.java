package uk.co.jalmevik.b4a.android.preference;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

/**
 * Base wrapper for preferences that show a dialog when clicked.
 */
@BA.ShortName("DialogPreference")
@BA.ActivityObject
public abstract class DialogPreference<T extends android.preference.DialogPreference> extends
		Preference<T> {
	/**
	 * Get the text of the dialog's message/content.
	 * 
	 * @return - the text of the message.
	 */
	public String GetDialogMessage() {
		// The platform value is a CharSequence. toString() keeps the text but drops any styling
		// spans; no message stays null.
		return asString(this.getObject().getDialogMessage());
	}

	/**
	 * Get the title of the dialog.
	 * 
	 * @return - the title of the dialog.
	 */
	public String GetDialogTitle() {
		// Same conversion as the message: styling on the title is lost.
		return asString(this.getObject().getDialogTitle());
	}

	/**
	 * Get the text of the dialog's negative button.
	 * 
	 * @return - the text of the dialog's negative button.
	 */
	public String GetNegativeButtonText() {
		// A button hidden by a null text gives Null.
		return asString(this.getObject().getNegativeButtonText());
	}

	/**
	 * Get the text of the dialog's positive button.
	 * 
	 * @return - the text of the dialog's positive button.
	 */
	public String GetPositiveButtonText() {
		// Button texts are returned as plain strings. Any styling is dropped.
		return asString(this.getObject().getPositiveButtonText());
	}

	/**
	 * Hidden from B4A because this class is abstract. Concrete subclasses override it to create
	 * their own platform preference.
	 */
	@Override
	@BA.Hide
	public void Initialize(BA ba) {
		super.Initialize(ba);
	}

	/**
	 * Hidden for the same reason as Initialize. Subclasses call their own Initialize before
	 * setting the key, title and summary.
	 */
	@Override
	@BA.Hide
	public void Initialize2(BA ba, String Key, String Title, String Summary) {
		super.Initialize2(ba, Key, Title, Summary);
	}

	/**
	 * Copies entries as Strings: Android gives a CharSequence[] for entries set from a resource.
	 */
	static String[] toStrings(CharSequence[] items) {
		if (items == null) {
			return null;
		}
		final String[] strings = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			strings[i] = items[i].toString();
		}
		return strings;
	}

	/**
	 * Sets the icon of the dialog.
	 * 
	 * @param Drawable1
	 *            - The icon as a Drawable.
	 */
	public void SetDialogIcon(Drawable Drawable1) {
		this.getObject().setDialogIcon(Drawable1);
	}

	/**
	 * Sets the icon (resource ID) of the dialog.
	 * 
	 * @param ResourceId
	 *            - The icon as a resource ID.
	 */
	public void SetDialogIcon2(int ResourceId) {
		this.getObject().setDialogIcon(ResourceId);
	}

	/**
	 * Set the text of the dialog's message.
	 * 
	 * @param Message
	 *            - The message to be set or null to set no message.
	 */
	public void SetDialogMessage(String Message) {
		this.getObject().setDialogMessage(Message);
	}

	/**
	 * Set the text of the dialog's message.
	 * 
	 * @param ResourceId
	 *            - The message resource ID to be set.
	 */
	public void SetDialogMessage2(int ResourceId) {
		this.getObject().setDialogMessage(ResourceId);
	}

	/**
	 * Set the title of the dialog.
	 * 
	 * @param Title
	 *            - The title to be set or null to set no title.
	 */
	public void SetDialogTitle(String Title) {
		this.getObject().setDialogTitle(Title);
	}

	/**
	 * Set the title of the dialog.
	 * 
	 * @param ResourceId
	 *            - The title resource ID to be set.
	 */
	public void SetDialogTitle2(int ResourceId) {
		this.getObject().setDialogTitle(ResourceId);
	}

	/**
	 * Sets the text of the dialog's negative button.
	 * 
	 * @param Text
	 *            - Text to be set or null to hide the negative button.
	 */
	public void SetNegativeButtonText(String Text) {
		this.getObject().setNegativeButtonText(Text);
	}

	/**
	 * Sets the text of the dialog's negative button.
	 * 
	 * @param ResourceId
	 *            - The text resource ID to be set or 0 to hide the negative
	 *            button.
	 */
	public void SetNegativeButtonText2(int ResourceId) {
		this.getObject().setNegativeButtonText(ResourceId);
	}

	/**
	 * Sets the text of the dialog's positive button.
	 * 
	 * @param Text
	 *            - Text to be set or null to hide the positive button.
	 */
	public void SetPositiveButtonText(String Text) {
		this.getObject().setPositiveButtonText(Text);
	}

	/**
	 * Sets the text of the dialog's positive button.
	 * 
	 * @param ResourceId
	 *            - The text resource ID to be set or 0 to hide the positive
	 *            button.
	 */
	public void SetPositiveButtonText2(int ResourceId) {
		this.getObject().setPositiveButtonText(ResourceId);
	}
}
