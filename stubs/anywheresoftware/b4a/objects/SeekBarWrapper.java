/*
 * Stand-in for the B4A runtime's SeekBarWrapper (part of the B4A host program, served by no registry).
 */
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Empty here; B4A's SeekBarWrapper has members.
 */
public class SeekBarWrapper extends AbsObjectWrapper<SeekBar> {
}
