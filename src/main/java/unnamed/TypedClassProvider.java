/*
 * A contract for objects that report a Class through getType.
 */
package unnamed;

public interface TypedClassProvider {
    Class getType();
}
