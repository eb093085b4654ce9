/*
 * Presents a Guava multimap as a java.util.Map from each key to its value collection, in one of
 * two modes fixed by the constructor. Mode 0 reads the unfiltered multimap's asMap view and keeps
 * only values whose key-value entry passes the entry predicate, so keys with no passing values
 * look absent. Mode 1 forwards to the delegate directly. The create methods supply the entry, key
 * and value views, picking view classes by mode.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Map view of a multimap. Mode 0 views an entry-filtered multimap, mode 1 any other multimap.
 */
public final class FilteredMultimapView extends AbstractMapView {

    /**
     * 0 for an EntryFilteredMultimap delegate, 1 otherwise. It is set only by the constructors,
     * and the mode-0 paths cast delegate back to EntryFilteredMultimap.
     */
    public final int mode;
    public final Multimap delegate;

    public FilteredMultimapView(EntryFilteredMultimap filtered) {
        mode = 0;
        delegate = filtered;
    }

    public FilteredMultimapView(MapEntries multimap) {
        mode = 1;
        delegate = Preconditions.checkNotNull(multimap);
    }

    @Override
    public final Set createEntrySet() {
        switch(mode) {
            case 0:
                return new MapViewCollection(this, 1);
            default:
                return new MapViewCollection(this, 5);
        }
    }

    /**
     * Removes and returns the values of the key that match the entry filter, or null if none do.
     */
    public Collection removeMatching(Object key) {
        final EntryFilteredMultimap multimap = (EntryFilteredMultimap)delegate;
        final Multimap unfiltered = multimap.unfilteredMultimap;
        final Collection collection = (Collection)unfiltered.asMap().get(key);
        if(collection != null) {
            final ArrayList list = new ArrayList();
            // Calling it.remove() on the live collection deletes matching values from the
            // underlying multimap itself, while non-matching values stay. For example, values
            // [1,2,3] with a predicate accepting odd values leave [2] behind and return [1,3].
            for(Iterator it = collection.iterator(); it.hasNext(); ) {
                Object value = it.next();
                if(multimap.entryPredicate.apply(Maps.immutableEntry(key, value))) {
                    it.remove();
                    list.add(value);
                }
            }
            if(!list.isEmpty()) {
                // Matches come back as an unmodifiable copy: a LinkedHashSet keeping insertion
                // order for set multimaps, a list otherwise.
                if(unfiltered instanceof SetMultimap)
                    return DesugarCollections.unmodifiableSet(new LinkedHashSet(list));
                else
                    return DesugarCollections.unmodifiableList(list);
            }
        }
        // Null both when the key is absent and when no value matched, so Map.remove reports that
        // nothing was removed.
        return null;
    }

    /**
     * Returns the values of the key that match the entry filter, or null if none do.
     */
    public Collection valuesFor(Object key) {
        final EntryFilteredMultimap multimap = (EntryFilteredMultimap)delegate;
        Collection collection = (Collection)multimap.unfilteredMultimap.asMap().get(key);
        if(collection != null) {
            // The filtered result is tested for emptiness, so a key whose values all fail the
            // filter reads as absent.
            Collection filtered = EntryFilteredMultimap.filterCollection(collection, new ValuePredicate(multimap, key));
            if(!filtered.isEmpty()) {
                return filtered;
            }
        }
        return null;
    }

    @Override
    public Set createKeySet() {
        switch(mode) {
            case 0:
                return new CollectionView(this, 1);
            default:
                return super.createKeySet();
        }
    }

    @Override
    public Collection createValues() {
        switch(mode) {
            case 0:
                return new FilteredCollectionView(this, 0);
            default:
                return super.createValues();
        }
    }

    @Override
    public final void clear() {
        switch(mode) {
            case 0:
                ((EntryFilteredMultimap)delegate).clear();
                break;
            default:
                delegate.clear();
                break;
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        switch(mode) {
            case 0:
                // A key counts as present only if at least one of its values passes the filter.
                return valuesFor(key) != null;
            default:
                return delegate.containsKey(key);
        }
    }

    @Override
    public final Object get(Object key) {
        switch(mode) {
            case 0:
                return valuesFor(key);
            default:
                Multimap multimap = delegate;
                // The key is checked first so that an absent key yields null, as Map.get requires,
                // instead of the empty collection Multimap.get gives.
                return multimap.containsKey(key) ? multimap.get(key) : null;
        }
    }

    @Override
    public boolean isEmpty() {
        switch(mode) {
            case 1:
                return delegate.isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public Set keySet() {
        switch(mode) {
            case 1:
                return delegate.keySet();
            default:
                return super.keySet();
        }
    }

    @Override
    public final Object remove(Object key) {
        switch(mode) {
            case 0:
                return removeMatching(key);
            default:
                Multimap multimap = delegate;
                if(multimap.containsKey(key)) {
                    return multimap.removeAll(key);
                }
            return null;
        }
    }

    @Override
    public int size() {
        switch(mode) {
            case 1:
                // Counts distinct keys, not key-value pairs, matching the map view's one entry per
                // key.
                return delegate.keySet().size();
            default:
                return super.size();
        }
    }

}
