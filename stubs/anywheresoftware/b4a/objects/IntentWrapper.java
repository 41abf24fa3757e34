/*
 * Stand-in for the B4A runtime's IntentWrapper (part of the B4A host program, served by no registry).
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Empty here; B4A's IntentWrapper has members.
 */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
