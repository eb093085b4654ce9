/*
 * Orders objects by a key that the selector extracts, with the order reversed.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class DescendingComparator implements Comparator {
    public final Function1 selector;

    public DescendingComparator(Function1 function1) {
        this.selector = function1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function1 function1 = this.selector;
        // The keys go in swapped, the second object's key first, so whatever order compareValues
        // gives is inverted. For keys 3 and 5, the call is compareValues(5, 3).
        return ComparableUtil.compareValues((Comparable) function1.invoke(obj2), (Comparable) function1.invoke(obj));
    }
}
