/*
 * Orders iterables element by element with the wrapped comparator, in dictionary order. equals and
 * hashCode depend only on that comparator.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;

public final class LexicographicalOrdering extends Ordering<Iterable<Object>> implements Serializable {

    public final Comparator comparator;
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;

    public LexicographicalOrdering(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Iterable<Object> left, Iterable<Object> right) {
        Iterator leftIterator = left.iterator();
        Iterator rightIterator = right.iterator();
        while (leftIterator.hasNext()) {
            if (!rightIterator.hasNext()) {
                return 1;
            }
            int compare = this.comparator.compare(leftIterator.next(), rightIterator.next());
            if (compare != 0) {
                return compare;
            }
        }
        if (rightIterator.hasNext()) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LexicographicalOrdering) {
            return this.comparator.equals(((LexicographicalOrdering) object).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes a fixed constant into the comparator's hash, so orderings that are equal still get
        // equal hashes, consistent with equals.
        return this.comparator.hashCode() ^ 2075626741;
    }

    @Override
    public final String toString() {
        return this.comparator + ".lexicographical()";
    }
}
