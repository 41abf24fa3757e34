package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

/**
 * Wraps the platform SwitchPreference. Checked state and on/off summaries come from
 * TwoStatePreference.
 */
@ShortName("SwitchPreference")
@ActivityObject
public class SwitchPreference extends TwoStatePreference<android.preference.SwitchPreference>{
	/**
	 * Gets the text for the Widget when off.
	 * 
	 * @return Switch Text Off.
	 */
	public String GetSwitchTextOff(){
		// No text stays null. The same applies to GetSwitchTextOn.
		return asString(getObject().getSwitchTextOff());
	}	
	/**
	 * Gets the text for the Widget when on.
	 * 
	 * @return Switch Text On.
	 */
	public String GetSwitchTextOn(){
		return asString(getObject().getSwitchTextOn());
	}	
	/**
	 * Initializes SwitchPreference object.
	 * 
	 * @param ba BA
	 */
	@Override
	public void Initialize(BA ba) {
		setObject(new android.preference.SwitchPreference(ba.context));
	}
	/**
	 * Initializes SwitchPreference object.
	 * 
	 * @param ba BA
	 * @param Key Key.
	 * @param Title Title.
	 * @param Summary Summary.
	 */
	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary){
		// Initialize must run first, since it creates the object that the setters below act on.
		Initialize(ba);
		getObject().setKey(Key);
		getObject().setSummary(Summary);
		getObject().setTitle(Title);
	}
	/**
	 * Initializes SwitchPreference object.
	 * 
	 * @param ba BA
	 * @param Key Key.
	 * @param Title Title.
	 * @param SummaryOff Summary for when off.
	 * @param SummaryOn Summary for when on.
	 */
	@Override
	public void Initialize3(BA ba, String Key, String Title, String SummaryOff, String SummaryOn){
		// The summary is split into off and on texts instead of a single one. Initialize comes
		// first because it creates the object they are set on.
		Initialize(ba);
		getObject().setKey(Key);
		getObject().setSummaryOff(SummaryOff);
		getObject().setSummaryOn(SummaryOn);
		getObject().setTitle(Title);
	}
	/**
	 * Sets the text for the Widget when off.
	 * 
	 * @param Text The text for off.  
	 */
	public void SetSwitchTextOff(String Text){
		getObject().setSwitchTextOff(Text);
	}
	/**
	 * Sets the text for the Widget when off.
	 * 
	 * @param ResourceId The text for off.  
	 */
	public void SetSwitchTextOff2(int ResourceId){
		// ResourceId names a string resource. The int overload resolves it, rather than using the
		// number as text.
		getObject().setSwitchTextOff(ResourceId);
	}
	/**
	 * Sets the text for the Widget when on.
	 * 
	 * @param Text The text for on.  
	 */
	public void SetSwitchTextOn(String Text){
		getObject().setSwitchTextOn(Text);
	}
	/**
	 * Sets the text for the Widget when on.
	 * 
	 * @param ResourceId The text for on.  
	 */
	public void SetSwitchTextOn2(int ResourceId){
		getObject().setSwitchTextOn(ResourceId);
	}
}
