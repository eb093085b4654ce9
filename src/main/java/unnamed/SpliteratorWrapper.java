package unnamed;

import j$.util.Spliterator;

/**
 * A {@link Spliterator} that delegates to an underlying spliterator and tracks the offset of its
 * first element. Subclasses implement {@link #create}.
 */
public abstract class SpliteratorWrapper implements Spliterator {
    public final Spliterator source;
    public long index;

    /**
     * The second argument is the offset of the first element, not an element count.
     */
    public SpliteratorWrapper(Spliterator underlying, long size) {
        source = underlying;
        index = size;
    }

    /**
     * {@inheritDoc}
     *
     * <p>The split-off part starts at the current offset; this wrapper then advances past it.</p>
     */
    @Override
    public final Spliterator trySplit() {
        Spliterator variant = source.trySplit();
        // No split is possible, so this wrapper keeps every element.
        if (variant == null) return null;
        // The split-off prefix starts at the current offset, so it is created before the offset
        // moves.
        SpliteratorWrapper element = create(variant, index);
        // The offset moves past the prefix, e.g. offset 0 and a 50-element prefix leave this
        // wrapper at 50.
        index += variant.getExactSizeIfKnown();
        return element;
    }


    @Override
    public final int characteristics() {
        // only ordering and sizing are inherited from the upstream spliterator
        return source.characteristics() & (Spliterator.ORDERED | Spliterator.SIZED | Spliterator.SUBSIZED);
    }

    @Override
    public final long estimateSize() {
        return source.estimateSize();
    }

    /**
     * Creates a wrapper over a part split off by {@link #trySplit()}.
     *
     * @param spliterator the split-off part
     * @param offset      the offset of its first element
     * @return the new wrapper
     */
    public abstract SpliteratorWrapper create(Spliterator spliterator, long offset);

}
