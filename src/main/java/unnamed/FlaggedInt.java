/*
 * Immutable int paired with a boolean flag; the two factories fix the flag so callers supply only
 * the value.
 */
package unnamed;

public final class FlaggedInt {
    public final boolean flag;
    public final int value;

    public FlaggedInt(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }

    public static FlaggedInt withoutFlag(int value) {
        return new FlaggedInt(false, value);
    }

    public static FlaggedInt withFlag(int value) {
        return new FlaggedInt(true, value);
    }
}
