/*
 * Iterator adapter that applies transform lazily to each element of a source iterator as next is
 * called. hasNext and remove go straight to the source, so remove deletes the source element last
 * returned. A null source is rejected at construction.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;

public abstract class TransformingIterator2<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public abstract T transform(F f);

    public TransformingIterator2(Iterator<? extends F> source) {
        this.source = (Iterator) Preconditions.checkNotNull(source);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override // java.util.Iterator
    public final T next() {
        return transform(this.source.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.source.remove();
    }
}
