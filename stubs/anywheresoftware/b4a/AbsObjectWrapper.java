/*
 * Stand-in for the B4A runtime's AbsObjectWrapper (part of the B4A host program, served by no
 * registry): holds the wrapped native object.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {

	private Object object;

	public void setObject(Object object) {
		this.object = object;
	}

	@SuppressWarnings("unchecked")
	public T getObject() {
		// Null when unset; B4A's getObject throws instead.
		return (T) object;
	}
}
