/*
 * Immutable pair of booleans, with shared constants for both false and both true.
 */
package unnamed;

public final class BooleanPair {
    public static final BooleanPair OFF = new BooleanPair(false, false);
    public static final BooleanPair ON = new BooleanPair(true, true);
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
