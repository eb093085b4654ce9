/*
 * Represents every distinct ordering of a multiset of elements. The constructor sorts a copy with
 * the comparator and precomputes the count, iteration is handed to FilteringIterator, and contains
 * accepts any List that is a permutation of the elements.
 */
package unnamed;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.math.IntMath;

import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class OrderedPermutationCollection extends AbstractCollection {
    public final ImmutableList elements;
    public final Comparator comparator;
    public final int size;

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof List) {
            return Collections2.isPermutation(this.elements, (List) obj);
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Never empty, because even zero elements have one ordering, the empty list, and size is
        // then 1.
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this.elements, this.comparator);
    }

    @Override
    public final int size() {
        return this.size;
    }

    public String toString() {
        return "orderedPermutationCollection(" + this.elements + ")";
    }

    public OrderedPermutationCollection(Iterable iterable, Comparator comparator) {
        ImmutableList sortedCopyOf = ImmutableList.sortedCopyOf(comparator, iterable);
        this.elements = sortedCopyOf;
        this.comparator = comparator;
        // Multiplies binomial coefficients over runs of equal elements, saturating at Integer.MAX_VALUE.
        int i = 1;
        int permutations = 1;
        int runLength = 1;
        int result;
        // For example, with sorted [a, a, b], the run of two a's ends at i=2 and permutations =
        // C(2,2) = 1. The loop then exits at i=3 with 1 × C(3,1) = 3 orderings. With zero or one
        // element it exits at once with C(1,1) = 1.
        while (true) {
            if (i >= sortedCopyOf.size()) {
                result = IntMath.saturatedMultiply(permutations, IntMath.binomial(i, runLength));
                break;
            }
            if (comparator.compare(sortedCopyOf.get(i - 1), sortedCopyOf.get(i)) < 0) {
                permutations = IntMath.saturatedMultiply(permutations, IntMath.binomial(i, runLength));
                result = Integer.MAX_VALUE;
                // Once the product saturates, the loop stops early, because result already holds
                // Integer.MAX_VALUE.
                if (permutations == Integer.MAX_VALUE) {
                    break;
                }
                runLength = 0;
            }
            i++;
            runLength++;
        }
        this.size = result;
    }
}
