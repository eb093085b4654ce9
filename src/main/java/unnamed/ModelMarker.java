/*
 * Interface extending ElementSource without adding any members.
 */
package unnamed;

public interface ModelMarker extends ElementSource {
}
