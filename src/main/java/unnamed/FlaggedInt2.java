/*
 * Orders instances by the number alone, while equality and hashing use the full value, flag
 * included.
 */
package unnamed;

import com.google.common.primitives.Ints;

/**
 * Primitive comparable int. The most significant bit is dedicated for externally set flag.
 */
public final class FlaggedInt2 implements Comparable {

    public static final FlaggedInt2 ZERO = new FlaggedInt2();

    static {
        new FlaggedInt2(0, true);
        new FlaggedInt2(1, true);
    }

    public final int value;

    public FlaggedInt2() {
        this.value = 0;
    }

    public FlaggedInt2(int value, boolean flag) {
        // Only 0 through Integer.MAX_VALUE are accepted, since any negative int already has the
        // reserved bit set.
        if ((value & 0x80000000) != 0) {
            throw new IllegalArgumentException(MoshiAdapters.withPrefix(value, "Most significant bit is reserved and shouldn't be set: "));
        }
        // Example: (5, true) stores 0x80000005, a negative int, while (5, false) stores 5.
        this.value = flag ? value | 0x80000000 : value;
    }

    @Override
    public int compareTo(Object other) {
        FlaggedInt2 flaggedInt = (FlaggedInt2) other;
        // Masking drops the flag, so (5, true) and (5, false) compare as 0, yet equals tells them
        // apart.
        return Ints.compare(this.value & 0x7FFFFFFF, flaggedInt.value & 0x7FFFFFFF);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && FlaggedInt2.class == other.getClass()) {
            return this.value == ((FlaggedInt2) other).value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        // Passes the number without its flag, together with the suffix H when the flag is set or
        // an empty suffix otherwise.
        return MoshiAdapters.withSuffix(this.value & 0x7FFFFFFF,
                ((this.value & 0x80000000) != 0) ? "H" : "");
    }
}
