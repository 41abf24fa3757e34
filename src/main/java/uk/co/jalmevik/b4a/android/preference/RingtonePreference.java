package uk.co.jalmevik.b4a.android.preference;

import android.media.RingtoneManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

/**
 * Wraps the platform RingtonePreference. The URI constants are turned into strings once, when the
 * class loads, so they can be compared with stored preference values as text.
 */
@ShortName("RingtonePreference")
@ActivityObject
public class RingtonePreference extends Preference<android.preference.RingtonePreference>{
	/**
	 * Uri for for the default alarm sound.
	 */
	public static final String DEFAULT_ALARM_ALERT_URI = Settings.System.DEFAULT_ALARM_ALERT_URI.toString();		
	/**
	 * Uri for for the default notification sound.
	 */
	public static final String DEFAULT_NOTIFICATION_URI = Settings.System.DEFAULT_NOTIFICATION_URI.toString();		
	/**
	 * Uri for for the default phone sound.
	 */
	public static final String DEFAULT_RINGTONE_URI = Settings.System.DEFAULT_RINGTONE_URI.toString();	
	/**
	 * Ringtone type for alarms	
	 */
	public static final int RINGTONE_TYPE_ALARM = RingtoneManager.TYPE_ALARM;
	/**
	 * Ringtone type for all sounds
	 */
	public static final int RINGTONE_TYPE_ALL = RingtoneManager.TYPE_ALL;	
	/**
	 * Ringtone type for notifications
	 */
	public static final int RINGTONE_TYPE_NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;				
	/**
	 * Ringtone type for ringtones
	 */
	public static final int RINGTONE_TYPE_RINGTONE = RingtoneManager.TYPE_RINGTONE;
		
	/**
	 * Gets ringtone type.
	 * 
	 * @return Returns ringtone type.
	 */
	public int GetRingtoneType(){
		return getObject().getRingtoneType();
	}
	/**
	 * Gets whether to show 'Default' item.
	 * 
	 * @return Returns true to show 'Default' item.
	 */
	public boolean GetShowDefault(){
		return getObject().getShowDefault();
	}	
	/**
	 * Gets whether to show 'Silent' item.
	 * 
	 * @return Returns true to show 'Silent' item.
	 */
	public boolean GetShowSilent(){
		return getObject().getShowSilent();
	}
	/**
	 * Initializes RingtonePreference object.
	 * 
	 * @param ba BA
	 */
	@Override
	public void Initialize(BA ba) {
		// Each call builds a new platform object and replaces any earlier one, dropping its
		// settings. Every other member goes through getObject(), so Initialize or Initialize2 must
		// run first.
		setObject(new android.preference.RingtonePreference(ba.context));
	}
	/**
	 * Initializes RingtonePreference object.
	 * 
	 * @param ba BA
	 * @param Key Key.
	 * @param Title Title.
	 * @param Summary Summary.
	 */
	@Override
	public void Initialize2(BA ba, String Key, String Title, String Summary){
		// Initialize must come first here: it creates the object the next three calls configure,
		// so anything set before it would be lost.
		Initialize(ba);
		getObject().setKey(Key);
		getObject().setSummary(Summary);
		getObject().setTitle(Title);
	}
	/**
	 * Sets the ringtone type.
	 * 
	 * @param Type The ringtone type.
	 */
	public void SetRingtoneType(int Type){
		// Type is expected to be one of the RINGTONE_TYPE_ constants above; it is passed through
		// unchecked.
		getObject().setRingtoneType(Type);
	}
	/**
	 * Sets whether to show 'Default' item.
	 * 
	 * @param ShowDefault Set to true to show a 'Default'.
	 */
	public void SetShowDefault(boolean ShowDefault){
		getObject().setShowDefault(ShowDefault);
	}
	/**
	 * Sets whether to show 'Silent' item.
	 * 
	 * @param ShowSilent Set to true to show a 'Silent'.
	 */
	public void SetShowSilent(boolean ShowSilent){
		getObject().setShowSilent(ShowSilent);
	}
}
