/*
 * Adds no members and only extends ComponentBase under a new type.
 */
package unnamed;

public interface MarkerInterface extends ComponentBase {
}
