/*
 * Adapts a Commons IO IOComparator into a plain Comparator, or runs a single comparison through
 * Uncheck.compare, which rethrows IOException as UncheckedIOException.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.Uncheck;

public abstract class IOComparators {
    public static Comparator comparatorOf(IOComparator comparator) {
        return new IoComparatorAdapter(comparator, 0);
    }

    public static int compareUnchecked(IOComparator comparator, Object left, Object right) {
        return Uncheck.compare(comparator, left, right);
    }
}
