/*
 * Presents a collection as a view whose elements are the results of applying a function to the
 * backing elements. The function runs anew on each element during every iteration and results are
 * not kept, while size, isEmpty and clear go straight to the backing collection. Both constructor
 * arguments are rejected with a NullPointerException when null.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class TransformedCollection<F, T> extends AbstractCollection<T> {
    public final Collection<F> fromCollection;
    public final Function function;

    public TransformedCollection(Collection collection, Function function) {
        this.fromCollection = (Collection) Preconditions.checkNotNull(collection);
        this.function = (Function) Preconditions.checkNotNull(function);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.fromCollection.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.fromCollection.isEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator<T> iterator() {
        return Iterators.transform(this.fromCollection.iterator(), this.function);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.fromCollection.size();
    }
}
