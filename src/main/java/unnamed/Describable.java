/*
 * Contract for any type that can supply a description as a string.
 */
package unnamed;

public interface Describable {
    String getDescription();
}
