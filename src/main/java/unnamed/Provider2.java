/*
 * A no-argument supplier contract: get returns some object.
 */
package unnamed;

public interface Provider2 {
    Object get();
}
