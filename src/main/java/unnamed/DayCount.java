/*
 * Immutable, comparable and serializable count of days. Ordering and equality come from the stored
 * long, and toString prints a duration-like text.
 */
package unnamed;

import java.io.Serializable;

final public class DayCount implements Comparable, Serializable {

    public static final DayCount ZERO = new DayCount(0L);

    public static final DayCount ONE = new DayCount(1L);

    private final long days;

    public DayCount(long days) {
        super();
        this.days = days;
    }

    public final int compareTo(Object obj) {
        DayCount other = (DayCount) obj;
        // Compares explicitly instead of subtracting, so counts far apart with opposite signs
        // cannot overflow the result.
        return (this.days < other.days ? (-1) : ((this.days > other.days) ? 1 : 0));
    }

    public final long getDays() {
        return this.days;
    }

    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DayCount)) {
            return false;
        }

        return (this.days == ((DayCount) obj).days);

    }

    public final int hashCode() {
        // Folds the high 32 bits into the low ones, the same mixing that Long.hashCode uses.
        return (int) (this.days ^ (this.days >>> 32));
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();

        // The sign goes before the P and the magnitude after it, so -3 prints as -P3D and 5 prints
        // as P5D.
        if (this.days < 0) {
            builder.append('-');
        }

        builder.append('P');
        builder.append(Math.abs(this.days));
        builder.append('D');

        return builder.toString();
    }
}
