/*
 * Wraps a value together with its size and class, and offers a recycle hook.
 */
package unnamed;

public interface Recyclable {
    void recycle();

    Object get();

    int getSize();

    Class getResourceClass();
}
