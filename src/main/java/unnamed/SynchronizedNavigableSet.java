/*
 * NavigableSet view of one key's values in a multimap, passing navigation queries to the backing
 * NavigableSet. Reverse and range views go through createView, so they keep the same multimap, key
 * and top-level ancestor. Iterators are wrapped in CollectionIterator together with this view.
 * pollFirst and pollLast remove through those wrapped iterators, not through the backing set
 * directly, so removals pass through the wrapper's iterator handling.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.NavigableSet;

public final class SynchronizedNavigableSet extends SynchronizedSet implements NavigableSet {
    public final MultiMap mutex;

    public SynchronizedNavigableSet(MultiMap multimap, Object key, NavigableSet value, MapValueCollection mapValueCollection) {
        super(multimap, key, value, mapValueCollection);
        this.mutex = multimap;
    }

    // Wraps a derived view, keeping the topmost collection as its parent.
    public final SynchronizedNavigableSet createView(NavigableSet navigableSet) {
        MapValueCollection ancestor;
        // If this set is already a view, its parent is the top ancestor, so reusing that parent
        // keeps nesting one level deep. For example, a headSet of a descendingSet still points at
        // the original set rather than at the descending view.
        MapValueCollection currentParent = this.parent;
        if (currentParent != null) {
            ancestor = currentParent;
        } else {
            ancestor = this;
        }
        return new SynchronizedNavigableSet(this.mutex, this.key, navigableSet, ancestor);
    }

    @Override // unnamed.SynchronizedSet
    public final NavigableSet backingSet() {
        return (NavigableSet) this.backing;
    }

    @Override
    public final Object ceiling(Object element) {
        return backingSet().ceiling(element);
    }

    @Override
    public final Iterator descendingIterator() {
        return new CollectionIterator(this, backingSet().descendingIterator());
    }

    @Override
    public final NavigableSet descendingSet() {
        return createView(backingSet().descendingSet());
    }

    @Override
    public final Object floor(Object element) {
        return backingSet().floor(element);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        return createView(backingSet().headSet(toElement, inclusive));
    }

    @Override
    public final Object higher(Object element) {
        return backingSet().higher(element);
    }

    @Override
    public final Object lower(Object element) {
        return backingSet().lower(element);
    }

    @Override
    public final Object pollFirst() {
        // Iterators.pollNext removes and returns the first element from the wrapped iterator, or
        // returns null when the set is empty.
        return Iterators.pollNext(iterator());
    }

    @Override
    public final Object pollLast() {
        // Polling the descending iterator takes the last element, with the same null result for an
        // empty set.
        return Iterators.pollNext(descendingIterator());
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return createView(backingSet().subSet(fromElement, fromInclusive, toElement, toInclusive));
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return createView(backingSet().tailSet(fromElement, inclusive));
    }
}
