/*
 * Immutable holder for a single int, subclassing GlideConstants.
 */
package unnamed;

public final class IntHolder2 extends GlideConstants {
    public final int value;

    public IntHolder2(int value) {
        this.value = value;
    }
}
