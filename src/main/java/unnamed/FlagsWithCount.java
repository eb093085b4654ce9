/*
 * Pairs a boolean array, kept uncopied, with an int count.
 */
package unnamed;

public final class FlagsWithCount {
    public final boolean[] flags;
    public final int count;

    public FlagsWithCount(boolean[] flags, int count) {
        this.flags = flags;
        this.count = count;
    }
}
