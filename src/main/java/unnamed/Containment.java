/*
 * Two-state enum with the constants CONTAINED and UNCONTAINED.
 */
package unnamed;

public enum Containment {

    CONTAINED, UNCONTAINED;

    private Containment() {
    }
}
