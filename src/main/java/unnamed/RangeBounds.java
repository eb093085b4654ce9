/*
 * Immutable pair of range endpoints. The constructor throws IllegalArgumentException unless
 * lower.value is at most upper.value, so equal endpoints are allowed.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class RangeBounds {
    public final RangeEndpoint lower;
    public final RangeEndpoint upper;

    public RangeBounds(RangeEndpoint lower, RangeEndpoint upper) {
        Preconditions.checkArgument(lower.value <= upper.value);
        this.lower = lower;
        this.upper = upper;
    }
}
