/*
 * Guava Ordering that inverts a wrapped forward ordering. compare swaps its arguments, every min
 * overload delegates to the matching max of the forward ordering, and every max delegates to min.
 * reverse hands back the wrapped ordering, so reversing twice yields the original object rather
 * than a new wrapper. Two instances are equal when their forward orderings are equal.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Iterator;

public final class ReverseOrdering extends Ordering<Object> implements Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final Ordering forwardOrdering;

    public ReverseOrdering(Ordering ordering) {
        // A null ordering fails here with NullPointerException instead of on the first comparison.
        this.forwardOrdering = (Ordering) Preconditions.checkNotNull(ordering);
    }

    @Override // com.google.common.collect.Ordering, java.util.Comparator
    public int compare(Object left, Object right) {
        // With natural order, compare(1, 2) becomes compare(2, 1), which is positive, so 1 sorts
        // after 2.
        return this.forwardOrdering.compare(right, left);
    }

    @Override // com.google.common.collect.Ordering
    public Ordering reverse() {
        return this.forwardOrdering;
    }

    @Override // com.google.common.collect.Ordering
    public Object min(Object a, Object b) {
        // The smallest element under the reversed order is the largest under the forward one:
        // min(3, 7) with natural order returns 7.
        return this.forwardOrdering.max(a, b);
    }

    @Override // com.google.common.collect.Ordering
    public Object min(Object a, Object b, Object c, Object... rest) {
        return this.forwardOrdering.max(a, b, c, rest);
    }

    @Override // com.google.common.collect.Ordering
    public Object min(Iterator iterator) {
        return this.forwardOrdering.max(iterator);
    }

    @Override // com.google.common.collect.Ordering
    public Object min(Iterable iterable) {
        return this.forwardOrdering.max(iterable);
    }

    @Override // com.google.common.collect.Ordering
    public Object max(Object a, Object b) {
        return this.forwardOrdering.min(a, b);
    }

    @Override // com.google.common.collect.Ordering
    public Object max(Object a, Object b, Object c, Object... rest) {
        return this.forwardOrdering.min(a, b, c, rest);
    }

    @Override // com.google.common.collect.Ordering
    public Object max(Iterator iterator) {
        return this.forwardOrdering.min(iterator);
    }

    @Override // com.google.common.collect.Ordering
    public Object max(Iterable iterable) {
        return this.forwardOrdering.min(iterable);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            return this.forwardOrdering.equals(((ReverseOrdering) object).forwardOrdering);
        }
        return false;
    }

    public int hashCode() {
        // Negating keeps the hash different from the forward ordering's, except when that hash is
        // 0 or Integer.MIN_VALUE, which negate to themselves.
        return -this.forwardOrdering.hashCode();
    }

    public String toString() {
        // Appends .reverse() to whatever the forward ordering prints.
        return this.forwardOrdering + ".reverse()";
    }
}
