/*
 * A Guava Ordering under which every pair of elements compares equal, so an ordering by it keeps
 * the input's iteration order. The copy methods build their lists straight from the iterable
 * without sorting, and deserialization resolves to the shared ALL_EQUAL instance.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.List;

public final class AllEqualOrdering extends Ordering implements Serializable {

    public static final AllEqualOrdering ALL_EQUAL = new AllEqualOrdering();

    @Override
    public final int compare(Object left, Object right) {
        return 0;
    }

    @Override
    public final ImmutableList immutableSortedCopy(Iterable iterable) {
        return ImmutableList.copyOf(iterable);
    }

    @Override
    public final Ordering reverse() {
        // Reversing an order in which everything ties gives the same order, so the instance
        // returns itself.
        return this;
    }

    @Override
    public final List sortedCopy(Iterable iterable) {
        return Lists.newArrayList(iterable);
    }

    @Override
    public final String toString() {
        return "Ordering.allEqual()";
    }

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    /**
     * Swaps a deserialized object for ALL_EQUAL, so only the shared instance is in use.
     */
    private Object readResolve() {
        return ALL_EQUAL;
    }
}
