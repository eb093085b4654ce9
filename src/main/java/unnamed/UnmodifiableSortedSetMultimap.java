/*
 * Read-only view over a SortedSetMultimap. Lookups and the value comparator go to the delegate.
 * get wraps each value set as unmodifiable, and removeAll and replaceValues always throw
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.SortedSetMultimap;

import j$.util.DesugarCollections;

import java.util.Comparator;
import java.util.SortedSet;

public final class UnmodifiableSortedSetMultimap extends UnmodifiableSetMultimap implements SortedSetMultimap {
    @Override
    public final Comparator valueComparator() {
        return ((SortedSetMultimap) this.delegate).valueComparator();
    }

    // Narrows the return types to SortedSet
    @Override
    public final SortedSet<Object> get(Object key) {
        // The wrapper blocks changes through the returned set. It is still a view, so later
        // changes in the delegate show through.
        return DesugarCollections.unmodifiableSortedSet((SortedSet<Object>) ((SortedSetMultimap) delegate).get(key));
    }

    @Override
    public final SortedSet<Object> removeAll(Object key) {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final SortedSet<Object> replaceValues(
            Object key, Iterable values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SetMultimap delegate() {
        return (SortedSetMultimap) this.delegate;
    }

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;

    /**
     * Any Multimap is accepted here, but the casts in these methods throw ClassCastException
     * unless it is a SortedSetMultimap.
     */
    public UnmodifiableSortedSetMultimap(Multimap multimap) {
        super(multimap);
    }
}
