/*
 * Presents a backing list through a function without copying it: size, isEmpty and removeRange act
 * on the backing list directly, and element access goes through its list iterator wrapped in
 * MultimapBidirectionalIterator.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformingSequentialList<F, T> extends AbstractSequentialList<T> implements Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final List<F> source;
    public final Function<? super F, ? extends T> transform;

    public TransformingSequentialList(List<F> list, Function<? super F, ? extends T> function) {
        // Both arguments go through Preconditions.checkNotNull, so a null fails here with
        // NullPointerException instead of on first use.
        this.source = (List) Preconditions.checkNotNull(list);
        this.transform = (Function) Preconditions.checkNotNull(function);
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override // java.util.List, java.util.AbstractSequentialList
    public final ListIterator<T> listIterator(int i) {
        // AbstractSequentialList implements get, set, add and remove at an index by opening this
        // iterator at that index.
        return new MultimapBidirectionalIterator(this, this.source.listIterator(i), 2);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int i, int i2) {
        // Removes the whole range through the backing list's subList view in one call.
        this.source.subList(i, i2).clear();
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final int size() {
        return this.source.size();
    }
}
