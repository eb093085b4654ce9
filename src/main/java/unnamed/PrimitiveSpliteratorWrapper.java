/*
 * Flat-mapping spliterator over primitive values. Elements come from an inner spliterator, and
 * when it runs out the outer spliterator is advanced with a callback. The typed consumer overloads
 * funnel into the Object-taking methods. estimatedSize counts down the remaining elements unless
 * it is Long.MAX_VALUE.
 */
package unnamed;

import j$.util.Spliterator;

import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

public abstract class PrimitiveSpliteratorWrapper extends FlatMappingSpliterator
        implements Spliterator.OfPrimitive {
    @Override
    public final void forEachRemaining(Object obj) {
        // Drain the current inner spliterator first, then the rest through the outer one
        Spliterator s = this.inner;
        if (s != null) {
            ((Spliterator.OfPrimitive) s).forEachRemaining(obj);
            this.inner = null;
        }
        SpliteratorConsumer consumer = new SpliteratorConsumer(
                1, this, obj);
        this.outer.forEachRemaining(consumer);
        // After a full drain nothing remains, so the estimate is set to zero.
        this.estimatedSize = 0;
    }

    @Override
    public final boolean tryAdvance(Object obj) {
        while (true) {
            Spliterator s = this.inner;
            if (s != null && ((Spliterator.OfPrimitive) s).tryAdvance(
                    obj)) {
                // Long.MAX_VALUE marks an unknown size and is left as it is instead of being
                // decremented.
                if (this.estimatedSize != Long.MAX_VALUE) {
                    this.estimatedSize--;
                }
                return true;
            }

            // The exhausted inner spliterator is cleared before the outer one is advanced, and the
            // loop then retries with whatever inner spliterator is set; false is returned only
            // when the outer has no more elements.
            this.inner = null;
            SpliteratorCallback reduceResult = new SpliteratorCallback(this, 4);
            if (this.outer.tryAdvance(reduceResult)
                    != true) {
                return false;
            }
        }
    }

    public void forEachRemaining(IntConsumer intConsumer) {
        forEachRemaining((Object) intConsumer);
    }

    public boolean tryAdvance(IntConsumer intConsumer) {
        return tryAdvance((Object) intConsumer);
    }

    public void forEachRemaining(LongConsumer longConsumer) {
        forEachRemaining((Object) longConsumer);
    }

    public boolean tryAdvance(LongConsumer longConsumer) {
        return tryAdvance((Object) longConsumer);
    }

    public void forEachRemaining(DoubleConsumer doubleConsumer) {
        forEachRemaining((Object) doubleConsumer);
    }

    public boolean tryAdvance(DoubleConsumer doubleConsumer) {
        return tryAdvance((Object) doubleConsumer);
    }

    public PrimitiveSpliteratorWrapper(
            Spliterator spliterator,
            Spliterator spliterator2, Function function, SpliteratorFactory factory, int i, long j) {
        super(spliterator, spliterator2, function, factory, i, j);
    }
}
