/*
 * Empty interface that declares no methods or constants for implementers.
 */
package unnamed;

public interface ActionStateSource {
}
