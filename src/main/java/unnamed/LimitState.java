/*
 * Contract for objects that expose a text label.
 */
package unnamed;

public interface LimitState {

	String getLabel();
}
