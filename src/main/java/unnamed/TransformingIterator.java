/*
 * Iterator adapter whose transform applies the stored Guava function to each element taken from
 * the wrapped iterator.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Iterator;

public final class TransformingIterator extends TransformingIterator2 {

    public final Function function;

    // 0 yields the function result; any other value yields a (key, result) entry.
    public final int mode;

    public TransformingIterator(Iterator iterator, Function function, int i) {
        super(iterator);
        this.mode = i;
        this.function = function;
    }

    @Override
    public final Object transform(Object obj) {
        // The function runs exactly once per element in both modes. The entry form pairs the
        // original element, as key, with the result, as value, in an immutable entry.
        switch (this.mode) {
            case 0:
                return this.function.apply(obj);
            default:
                return Maps.immutableEntry(obj, this.function.apply(obj));
        }
    }
}
