/*
 * Live view of a Guava Multimap that exposes only the entries passing entryPredicate, with changes
 * written back to the unfiltered multimap. get, entries and removeMatching wrap the backing
 * collections with filterCollection, while key set, containsKey and removeAll go through asMap,
 * which is built as FilteredAsMap. clear and size act on the filtered entries, so they remove and
 * count only matching entries.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FilteredEntriesMultimap extends AbstractMultimapBase implements FilterableMultimap {
    public final Multimap unfilteredMultimap;
    public final Predicate entryPredicate;

    public FilteredEntriesMultimap(Multimap multimap, Predicate predicate) {
        super(0);
        this.unfilteredMultimap = Preconditions.checkNotNull(multimap);
        this.entryPredicate = Preconditions.checkNotNull(predicate);
    }

    /**
     * A Set input stays a set through Sets.filter, and any other collection gets
     * Collections2.filter; both results are views, so removing or clearing through them removes
     * from the source.
     */
    public static Collection filterCollection(Collection collection, Predicate predicate) {
        if (collection instanceof Set) {
            return Sets.filter((Set) collection, predicate);
        }
        return Collections2.filter(collection, predicate);
    }

    /**
     * For each key, gathers the values that pass the entry predicate and removes them when the
     * given predicate accepts that key paired with them; returns true if anything was removed.
     */
    public final boolean removeMatching(Predicate predicate) {
        Iterator it = this.unfilteredMultimap.asMap().entrySet().iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            final Object secondKey = entry.getKey();
            Collection filterCollection = filterCollection((Collection) entry.getValue(), new KeyValuePredicate(this, secondKey));
            // A key with no matching values is skipped and never offered to the predicate.
            if (!filterCollection.isEmpty() && predicate.apply(Maps.immutableEntry(secondKey, filterCollection))) {
                // If every value matches, the whole key is dropped through the map iterator;
                // otherwise clearing the view deletes only the matching values. Example: k with
                // 1,2,3 where 1 and 2 match leaves k->3.
                if (filterCollection.size() == ((Collection) entry.getValue()).size()) {
                    it.remove();
                } else {
                    filterCollection.clear();
                }
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void clear() {
        entries().clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Answers from the filtered map view, so whether a key is present follows FilteredAsMap
        // and not the unfiltered multimap.
        return asMap().get(obj) != null;
    }

    @Override
    public final Map createAsMap() {
        return new FilteredAsMap(this);
    }

    @Override
    public Collection createEntries() {
        return filterCollection(this.unfilteredMultimap.entries(), this.entryPredicate);
    }

    @Override
    public final Set createKeySet() {
        return asMap().keySet();
    }

    @Override
    public final Multiset createKeys() {
        return new com.google.common.collect.d0(this);
    }

    @Override
    public final Collection createValues() {
        return new MultimapValues(this);
    }

    @Override
    public Multimap baseMultimap() {
        return this.unfilteredMultimap;
    }

    @Override
    public final Iterator entryIterator() {
        // Entries are produced by createEntries as a filtered view, so this iterator hook throws
        // if it is ever reached.
        throw new AssertionError("should never be called");
    }

    @Override
    public Collection get(Object obj) {
        return filterCollection(this.unfilteredMultimap.get(obj), new KeyValuePredicate(this, obj));
    }

    @Override
    public final Predicate entryFilter() {
        return this.entryPredicate;
    }

    @Override
    public Collection removeAll(Object obj) {
        // A key with no matching values yields an empty immutable set or list, matching the kind
        // of the unfiltered multimap.
        return MoreObjects.firstNonNull((Collection) asMap().remove(obj), this.unfilteredMultimap instanceof SetMultimap ? Collections.EMPTY_SET : Collections.EMPTY_LIST);
    }

    @Override
    public final int size() {
        return entries().size();
    }
}
