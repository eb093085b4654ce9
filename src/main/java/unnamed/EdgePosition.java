/*
 * Four edges, with checks that group START with END and TOP with BOTTOM.
 */
package unnamed;

public enum EdgePosition {
    START,
    END,
    TOP,
    BOTTOM;

    public final boolean isStartOrEnd() {
        return this == START || this == END;
    }

    public final boolean isTopOrBottom() {
        return this == TOP || this == BOTTOM;
    }
}
