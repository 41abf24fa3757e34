/*
 * Exposes a number-picker dialog preference to B4A code by forwarding each getter and setter to
 * the wrapped object that Initialize creates. Initialize2 builds that object through Initialize,
 * then sets its key, summary and title. One of the two must run before any other method, since
 * until then there is no wrapped object to forward to.
 */
package uk.co.jalmevik.b4a.android.preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.ShortName;

@ShortName("NumberPickerPreference")
@ActivityObject
public class NumberPickerPreference extends DialogPreference<uk.co.jalmevik.android.preference.NumberPickerPreference> {

    public int GetMinValue() {

        return this.getObject().getMinValue();
    }

    public int GetMaxValue() {

        return this.getObject().getMaxValue();
    }

    public int GetValue() {

        return this.getObject().getValue();
    }

    public boolean GetWrapSelectorWheel() {

        return this.getObject().getWrapSelectorWheel();
    }

    /**
     * Overrides the base Preference, so the Initialize call inside Initialize2 creates this
     * number-picker type instead of a plain preference.
     */
    @Override
    public void Initialize(BA ba) {

        this.setObject(new uk.co.jalmevik.android.preference.NumberPickerPreference(ba.context));
    }

    @Override
    public void Initialize2(BA ba, String Key, String Title, String Summary) {

        /*
         * Call the base Initialize method first.
         */
        this.Initialize(ba);

        // These setters only work after the Initialize call above, because they act on the object
        // it just created.
        this.getObject().setKey(Key);
        this.getObject().setSummary(Summary);
        this.getObject().setTitle(Title);
    }

    public void SetMinValue(int Value) {

        this.getObject().setMinValue(Value);
    }

    public void SetMaxValue(int Value) {

        this.getObject().setMaxValue(Value);
    }

    public void SetValue(int Value) {

        this.getObject().setValue(Value);
    }

    public void SetWrapSelectorWheel(boolean WrapSelectorWheel) {

        this.getObject().setWrapSelectorWheel(WrapSelectorWheel);
    }
}
