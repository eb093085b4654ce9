/*
 * Set-typed view over PredicateFilteredMultimap: each query defers to the parent's filtering and
 * casts the result to Set, relying on the unfiltered multimap being a SetMultimap. createEntries
 * builds a FilteredEntriesView over this object.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;

import java.util.Collection;
import java.util.Set;

public final class PredicateFilteredSetMultimap extends PredicateFilteredMultimap implements FilteredMultimapView2 {

    public PredicateFilteredSetMultimap(Multimap unfiltered, Predicate predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public final SetMultimap getDelegate() {
        // Throws ClassCastException if the unfiltered multimap is not a SetMultimap.
        return (SetMultimap) this.unfiltered;
    }

    @Override
    public Set get(Object key) {
        return (Set) super.get(key);
    }

    @Override
    public Set entries() {
        return (Set) super.entries();
    }

    @Override
    public Set removeAll(Object key) {
        return (Set) super.removeAll(key);
    }

    @Override
    public Set replaceValues(Object o, Iterable iterable) {
        return (Set) super.replaceValues(o, iterable);
    }

    @Override
    public Collection createEntries() {
        return new FilteredEntriesView(this);
    }
}
