/*
 * Long-valued spliterator that passes its arguments to PrimitiveSpliteratorWrapper together with a
 * fixed TabConfigStrategy built with 25.
 */
package unnamed;

import j$.util.Spliterator;

import java.util.function.Function;

public final class LongTransformingSpliterator extends PrimitiveSpliteratorWrapper implements Spliterator.OfLong {
    public LongTransformingSpliterator(Spliterator.OfLong delegate, Spliterator type, Function forEach, int fromIndex, long toIndex) {
        super(delegate, type, forEach, new TabConfigStrategy(25), fromIndex, toIndex);
    }
}
