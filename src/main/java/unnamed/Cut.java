/*
 * Abstract base for a point that splits an ordered domain around an endpoint value; subclasses
 * decide on which side of that value the cut lies and how it reads as a lower or upper range
 * bound. compareTo checks first for the BelowAll and AboveAll singletons, then compares endpoints.
 * When endpoints are equal, it puts a cut that is not AboveValue before an AboveValue cut. equals
 * is built on compareTo, while hashCode is left to subclasses.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.BoundType;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

import java.io.Serializable;

public abstract class Cut implements Comparable, Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final Comparable endpoint;

    public Cut(Comparable comparable) {
        this.endpoint = comparable;
    }

    /**
     * Rejects null before wrapping, so a BelowValue made here always has an endpoint.
     */
    public static BelowValue belowValue(Comparable comparable) {
        return new BelowValue((Comparable) Preconditions.checkNotNull(comparable));
    }

    public abstract void describeAsLowerBound(StringBuilder sb);

    public abstract void describeAsUpperBound(StringBuilder sb);

    /**
     * Default for cuts that need no adjustment in a discrete domain; it returns this same cut.
     */
    public Cut canonical(DiscreteDomain discreteDomain) {
        return this;
    }

    public int compareTo(Cut cut) {
        // When the argument is one of the two unbounded singletons, the result follows from that
        // alone and its endpoint is never compared.
        if (cut == BelowAll.INSTANCE) {
            return 1;
        }
        if (cut == AboveAll.INSTANCE) {
            return -1;
        }
        int compareOrThrow = Range.compareOrThrow(this.endpoint, cut.endpoint);
        if (compareOrThrow != 0) {
            return compareOrThrow;
        }
        // Tie-break on equal endpoints: Boolean.compare puts false before true, so at endpoint 5 a
        // cut that is not AboveValue sorts before an AboveValue cut, and two cuts of the same kind
        // compare equal.
        return Boolean.compare(this instanceof AboveValue, cut instanceof AboveValue);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareTo((Cut) obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Cut) {
            try {
                // A ClassCastException from comparing endpoints of unlike types is swallowed, so
                // such cuts are simply unequal.
                if (compareTo((Cut) obj) == 0) {
                    return true;
                }
            } catch (ClassCastException unused) {
            }
        }
        return false;
    }

    public Comparable endpoint() {
        return this.endpoint;
    }

    @Override // java.lang.Object
    public abstract int hashCode();

    public abstract boolean isLessThan(Comparable comparable);

    public abstract Comparable leastValueAbove(DiscreteDomain discreteDomain);

    public abstract Comparable greatestValueBelow(DiscreteDomain discreteDomain);

    public abstract BoundType typeAsLowerBound();

    public abstract BoundType typeAsUpperBound();

    public abstract Cut withLowerBoundType(BoundType boundType, DiscreteDomain discreteDomain);

    public abstract Cut withUpperBoundType(BoundType boundType, DiscreteDomain discreteDomain);
}
