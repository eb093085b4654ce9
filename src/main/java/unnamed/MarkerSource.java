/*
 * Adds no members to ComponentBase; it only marks implementing types.
 */
package unnamed;

public interface MarkerSource extends ComponentBase {
}
