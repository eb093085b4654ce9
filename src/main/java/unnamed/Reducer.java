/*
 * Function type that takes a previous value and an action and returns a ResourceUpdate.
 */
package unnamed;

public interface Reducer {

    ResourceUpdate apply(Object previous, Object action);
}
