/*
 * Stand-in for the B4A runtime's Map (part of the B4A host program, served by no registry): wraps a
 * java.util.Map that keeps the order in which keys were put.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Only Initialize and Put here; B4A's Map has Get and more.
 */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}
}
