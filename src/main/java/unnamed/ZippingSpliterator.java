/*
 * Produces one combined element per step by pulling from two iterators in lockstep and applying
 * the combiner, ending as soon as either runs out.
 */
package unnamed;

import java.util.Spliterators;

import java.util.Iterator;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public final class ZippingSpliterator extends Spliterators.AbstractSpliterator {

    public final Iterator first, second;
    public final BiFunction combiner;

    public ZippingSpliterator(
        final long estimate,
        final int characteristics,
        final Iterator first,
        final Iterator second,
        final BiFunction combiner
    ) {
        // The size estimate and characteristics go straight to the base class and are not checked
        // against the iterators.
        super(
            estimate, characteristics
        );
        this.first = first;
        this.second = second;
        this.combiner = combiner;
    }

    @Override
    public final boolean tryAdvance(final Consumer action) {
        // Both iterators are checked before either is advanced, so no element is consumed from one
        // once the other is exhausted. Example: lengths 3 and 5 yield three elements and leave two
        // in the second.
        if (!first.hasNext() || !second.hasNext()) return false;
        final Object firstValue = first.next();
        final Object secondValue = second.next();
        action.accept(combiner.apply(firstValue, secondValue));
        return true;
    }
}
