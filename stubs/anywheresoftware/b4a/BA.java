/*
 * Stand-in for the B4A runtime's BA class. The B4A runtime belongs to the B4A host program and no
 * registry serves it, so this holds only the members that this library calls: a sub is a public
 * method of the event target whose name, ignoring case, is the event name.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class BA {

	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;
	private final Object eventTarget;

	/**
	 * @param context		the activity (or other context) that the library works in
	 * @param eventTarget	the object whose public methods are the subs
	 */
	public BA(Context context, Object eventTarget) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.eventTarget = eventTarget;
	}

	private Method findSub(String sub) {
		for (Method method : eventTarget.getClass().getMethods()) {
			if (method.getName().equalsIgnoreCase(sub)) {
				return method;
			}
		}
		return null;
	}

	public boolean subExists(String sub) {
		return findSub(sub) != null;
	}

	/**
	 * Calls the sub and returns its result: "" for a sub with no result, null when there is no sub.
	 */
	public Object raiseEvent(Object sender, String event, Object... params) {
		final Method method = findSub(event);
		if (method == null) {
			return null;
		}
		try {
			final Object result = method.invoke(eventTarget, params);
			return method.getReturnType() == void.class ? "" : result;
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void LogError(String message) {
		Log.e("B4A", message);
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ActivityObject {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}
}
