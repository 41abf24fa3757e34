/*
 * Stand-in for the B4A runtime's EditTextWrapper (part of the B4A host program, served by no registry).
 */
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Empty here; B4A's EditTextWrapper has members.
 */
public class EditTextWrapper extends AbsObjectWrapper<EditText> {
}
