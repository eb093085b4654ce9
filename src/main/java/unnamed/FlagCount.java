/*
 * Immutable pair of a boolean flag and a count; DEFAULT holds false and zero.
 */
package unnamed;

public final class FlagCount {

    public static final FlagCount DEFAULT = new FlagCount(false, 0);

    public final boolean enabled;
    public final int count;

    public FlagCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
