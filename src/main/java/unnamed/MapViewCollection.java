/*
 * A collection view over one of several map types, picked by kind 0 to 6, that casts backingMap to
 * that type and routes queries and removals to it. Each method switches on kind. Cases without
 * special handling fall back to AbstractViewCollection, which works from map() and iterator().
 * kind must match the real class of backingMap, or the first cast throws ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import j$.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapViewCollection extends AbstractViewCollection {
    public final int kind;
    public final Map backingMap;

    public MapViewCollection(Map map, int i) {
        super();
        this.kind = i;
        this.backingMap = map;
    }

    /**
     * Kinds 1 and 5 both use FilteredMultimapView, and any kind above 5 takes the default cast.
     */
    @Override
    public Map map() {
        switch (this.kind) {
            case 0:
                return (ImmutableEntryMap) this.backingMap;
            case 1:
                return (FilteredMultimapView) this.backingMap;
            case 2:
                return (AbstractMapView3) this.backingMap;
            case 3:
                return (EntryIteratorMap) this.backingMap;
            case 4:
                return (IteratorBackedMap) this.backingMap;
            case 5:
                return (FilteredMultimapView) this.backingMap;
            default:
                return (com.google.common.collect.x4) this.backingMap;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Guava's safeContains returns false rather than throwing when the object has the
                // wrong type or is null. Kind 0 membership is therefore a quiet test against the
                // delegate's entry set.
                return Collections2.safeContains(((ImmutableEntryMap) this.backingMap).delegate.entrySet(), obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 6:
                // Kind 6 is empty when the iterator returned by b() has no first element, so no
                // full count is made.
                return !((com.google.common.collect.x4) this.backingMap).b().hasNext();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new CollectionIterator((ImmutableEntryMap) this.backingMap);
            case 1:
                // Kind 1 iterates through a FilteringIterator over this view, and size() walks the
                // same sequence.
                return new FilteringIterator(this);
            case 2:
                AbstractMapView3 abstractMapView3 = (AbstractMapView3) this.backingMap;
                // Kind 2 pairs each key from keys() with the value that valueFunction gives for
                // it.
                return Maps.asMapEntryIterator(abstractMapView3.keys(), abstractMapView3.valueFunction);
            case 3:
                return ((EntryIteratorMap) this.backingMap).entryIterator();
            case 4:
                return ((IteratorBackedMap) this.backingMap).entryIterator();
            case 5:
                Multimap multimap = ((FilteredMultimapView) this.backingMap).unfiltered;
                Set keys = multimap.keySet();
                Objects.requireNonNull(multimap);
                // Kind 5 yields one entry per key of the unfiltered multimap, each value coming
                // from an EntryKeyFunction of mode 6 over that multimap.
                return Maps.asMapEntryIterator(keys, new EntryKeyFunction(multimap, 6));
            default:
                return ((com.google.common.collect.x4) this.backingMap).b();
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns false for anything not in the entry set, so the cast below only
                // runs on a present entry. Its key is then handed with the owner to
                // MultiMap._access$300.
                if (!contains(obj)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Objects.requireNonNull(entry);
                MultiMap._access$300(((ImmutableEntryMap) this.backingMap).owner, entry.getKey());
                return true;
            case 5:
                // Kind 5 also checks membership first. It then removes the key from the unfiltered
                // multimap's key set, which drops every value under that key, not only the one in
                // the entry.
                if (!contains(obj)) {
                    return false;
                }
                Map.Entry entry2 = (Map.Entry) obj;
                Objects.requireNonNull(entry2);
                FilteredMultimapView filteredMultimapView = (FilteredMultimapView) this.backingMap;
                Object key = entry2.getKey();
                filteredMultimapView.unfiltered.keySet().remove(key);
                return true;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 1:
                // Kind 1 removes, in the underlying FilteredEntriesMultimap, the entries that are
                // members of the given collection.
                return ((FilteredEntriesMultimap) ((FilteredMultimapView) this.backingMap).unfiltered).removeEntriesIf(Predicates.in(collection));
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 1:
                // retainAll is the inverse of removeAll: entries not in the collection are
                // removed, through removeEntriesIf for kind 1 and through x4.a for kind 6.
                return ((FilteredEntriesMultimap) ((FilteredMultimapView) this.backingMap).unfiltered).removeEntriesIf(Predicates.not(Predicates.in(collection)));
            case 6:
                return com.google.common.collect.x4.a((com.google.common.collect.x4) this.backingMap, Predicates.not(Predicates.in(collection)));
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public int size() {
        switch (this.kind) {
            case 1:
                // Size is found by walking the whole iterator on each call, so it costs time
                // linear in the number of entries; kind 6 does the same with the iterator from
                // b().
                return Iterators.size(new FilteringIterator(this));
            case 6:
                return Iterators.size(((com.google.common.collect.x4) this.backingMap).b());
            default:
                return super.size();
        }
    }
}
