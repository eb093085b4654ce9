package unnamed;

/**
 * Immutable pair of a boolean and an int; the two factories only fix which flag value is used.
 */
public final class FlaggedInt {
    public final boolean flag;
    public final int value;

    public FlaggedInt(boolean z, int i) {
        this.flag = z;
        this.value = i;
    }

    public static FlaggedInt withoutFlag(int i) {
        return new FlaggedInt(false, i);
    }

    public static FlaggedInt withFlag(int i) {
        return new FlaggedInt(true, i);
    }
}
