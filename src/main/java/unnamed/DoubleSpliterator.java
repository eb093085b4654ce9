/*
 * Specializes PrimitiveSpliteratorWrapper for double elements, forwarding every argument and
 * adding a TabConfigStrategy built with 23.
 */
package unnamed;

import j$.util.Spliterator;

import java.util.function.Function;

public final class DoubleSpliterator extends PrimitiveSpliteratorWrapper implements Spliterator.OfDouble {
    public DoubleSpliterator(Spliterator.OfDouble source, Spliterator spliterator, Function mapper, int flags, long size) {
        super(source, spliterator, mapper, new TabConfigStrategy(23), flags, size);
    }
}
