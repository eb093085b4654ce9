/*
 * Views a sorted set as remove-only: reads and removals forward to the wrapped set, while add and
 * addAll throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.ForwardingSortedSet;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.SortedSet;

public final class RemoveOnlySortedSet extends ForwardingSortedSet {
    /**
     * This is the backing set, and removals through this wrapper change it.
     */
    public final SortedSet set;

    public RemoveOnlySortedSet(SortedSet sortedSet) {
        this.set = sortedSet;
    }

    @Override
    public final SortedSet delegate() {
        return this.set;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        // Range views are wrapped again; otherwise a caller could add to the backing set through
        // headSet, subSet or tailSet.
        return Maps.removeOnlySortedSet(super.headSet(toElement));
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return Maps.removeOnlySortedSet(super.subSet(fromElement, toElement));
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return Maps.removeOnlySortedSet(super.tailSet(fromElement));
    }
}
