package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

/**
 * Base for wrappers of platform two-state preferences. T is bound to the platform
 * TwoStatePreference, so getObject() has its checked and summary methods. Each subclass creates
 * the concrete object in its Initialize methods.
 */
@ShortName("TwoStatePreference")
@ActivityObject
abstract public class TwoStatePreference<T extends android.preference.TwoStatePreference> extends Preference<T>{
	/**
	 * Gets whether to disable dependents when this preference's checked.
	 * 
	 * @return Returns whether to disable dependents when this preference's checked.
	 */
	public boolean GetDisableDependentsState(){
		return getObject().getDisableDependentsState();
	}	
	/**
	 * Gets the text used for the summary if this is off.
	 * 
	 * @return Summary for when off.
	 */
	public String GetSummaryOff(){
		// No off summary stays null. GetSummaryOn behaves the same way.
		return asString(getObject().getSummaryOff());
	}	
	/**
	 * Gets the text used for the summary if this is on.
	 * 
	 * @return Summary for when on.
	 */
	public String GetSummaryOn(){
		return asString(getObject().getSummaryOn());
	}	
	/**
	 * Initializes TwoStatePreference object.
	 * 
	 * @param ba BA
	 * @param Key Key.
	 * @param Title Title.
	 * @param SummaryOff Summary for when off.
	 * @param SummaryOn Summary for when on.
	 */
	abstract public void Initialize3(BA ba, String Key, String Title, String SummaryOff, String SummaryOn);	
	/**
	 * Returns the checked state.
	 * 
	 * @return The checked state.
	 */
	public boolean IsChecked(){
		return getObject().isChecked();
	}
	/**
	 * Sets the checked state and saves it to the persistent storage.
	 * If this is changed and is different than before, listeners are called.
	 * 
	 * @param Checked The checked state.
	 */
	public void SetChecked(boolean Checked){
		getObject().setChecked(Checked);
	}
	/**
	 * Sets whether to disable dependents when this preference's checked.
	 * 
	 * @param DisableDependentsState Set to true to disable dependents when
     *            this preference's checked.
	 */
	public void SetDisableDependentsState(boolean DisableDependentsState){
		// True disables dependents while this is checked. False disables them while it is
		// unchecked.
		getObject().setDisableDependentsState(DisableDependentsState);
	}
	/**
	 * Sets the summary for when this is off.
	 * If the argument is null, then no preference is made and the
     * system uses the summary for the human-readable representation of this
     * preference.
	 * 
	 * @param Summary The summary for when off.
	 */
	public void SetSummaryOff(String Summary){
		// The String passes straight through, so a null clears the off summary as the note above
		// describes.
		getObject().setSummaryOff(Summary);
	}	
	/**
	 * Sets the summary for when this is off as a string resource.
	 * 
	 * @param SummaryResourceId The summary for when off as a string resource.
	 */
	public void SetSummaryOff2(int SummaryResourceId){
		// SummaryResourceId names a string resource. The platform looks it up and does not use the
		// number as the summary.
		getObject().setSummaryOff(SummaryResourceId);
	}	
	/**
	 * Sets the summary for when this is on.
	 * If the argument is null, then no preference is made and the
     * system uses the summary for the human-readable representation of this
     * preference.
	 * 
	 * @param Summary The summary for when on.
	 */
	public void SetSummaryOn(String Summary){
		getObject().setSummaryOn(Summary);
	}	
	/**
	 * Sets the summary for when this is on as a string resource.
	 * 
	 * @param SummaryResourceId The summary for when on as a string resource.
	 */
	public void SetSummaryOn2(int SummaryResourceId){
		getObject().setSummaryOn(SummaryResourceId);
	}	
	/**
	 * Returns whether dependents are disabled when this preference is on.
	 * 
	 * @return Whether dependents are disabled when this preference is on.
	 */
	@Override
	public boolean ShouldDisableDependents(){
		// Overrides the base wrapper so the answer comes from the two-state object, which weighs
		// the checked state against GetDisableDependentsState.
		return getObject().shouldDisableDependents();
	}
}
