/*
 * A values-style collection view whose remove, removeAll and retainAll write through to the owning
 * map, with the strategy picked by kind: 0 for a FilteredEntriesView over a
 * FilteredEntriesMultimap, 1 for a t3 map, 2 for a RowMapView of a table, and the default branches
 * for kind 3, which only the second constructor sets. The first constructor uses the same view as
 * both superclass delegate and owner. Each mutator returns whether anything was removed.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FilteredCollectionView extends AbstractCollectionView {
    public final int kind;
    public final AbstractMap map;

    public FilteredCollectionView(AbstractMapView abstractMapView, int i) {
        super(abstractMapView);
        this.kind = i;
        this.map = abstractMapView;
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                FilteredEntriesMultimap filteredEntriesMultimap = (FilteredEntriesMultimap) ((FilteredEntriesView) this.map).multimap;
                if (!(obj instanceof Collection)) {
                    return false;
                }
                Collection collection = (Collection) obj;
                // Scans the unfiltered multimap and compares obj with each key's values after
                // filtering them through KeyedValuePredicate for that key.
                Iterator it = filteredEntriesMultimap.unfilteredMultimap.asMap().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object key = entry.getKey();
                    Collection filterCollection = FilteredEntriesMultimap.filterCollection((Collection) entry.getValue(), new KeyedValuePredicate(filteredEntriesMultimap, key));
                    // Only the first non-empty match is acted on: if filtering kept every value
                    // the whole key entry is removed, otherwise just the filtered collection is
                    // cleared, and true is returned at once.
                    if (!filterCollection.isEmpty() && collection.equals(filterCollection)) {
                        if (filterCollection.size() == ((Collection) entry.getValue()).size()) {
                            it.remove();
                        } else {
                            filterCollection.clear();
                        }
                        return true;
                    }
                }
                return false;
            case 1:
                // A null argument returns false without calling d on the map.
                if (obj == null) {
                    return false;
                }
                return ((com.google.common.collect.t3) this.map).d(Maps.valuePredicateOnEntries(Predicates.equalTo(obj)));
            case 2:
                RowMapView rowMapView = (RowMapView) this.map;
                // Acts only on the first entry whose map equals obj, passing its key with the
                // table to z3._access$1000, and stops there.
                for (Map.Entry entry2 : (Set<Map.Entry>) rowMapView.entrySet()) {
                    if (((Map) entry2.getValue()).equals(obj)) {
                        com.google.common.collect.z3._access$1000(rowMapView.table, entry2.getKey());
                        return true;
                    }
                }
                return false;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                return ((FilteredEntriesMultimap) ((FilteredEntriesView) this.map).multimap).removeMatching(Maps.valuePredicateOnEntries(Predicates.in(collection)));
            case 1:
                return ((com.google.common.collect.t3) this.map).d(Maps.valuePredicateOnEntries(Predicates.in(collection)));
            case 2:
                // A null collection fails here, before the table is read.
                Preconditions.checkNotNull(collection);
                RowMapView rowMapView = (RowMapView) this.map;
                // Column keys are copied into a list first so that removing columns inside the
                // loop does not iterate a set that is being changed.
                Iterator it = Lists.newArrayList(rowMapView.table.columnKeySet().iterator()).iterator();
                boolean z = false;
                while (it.hasNext()) {
                    Object next = it.next();
                    // A column is removed when its whole column map is contained in the
                    // collection; e.g. with columns a and b and a collection holding only
                    // column(a), only a goes and the result is true.
                    if (collection.contains(rowMapView.table.column(next))) {
                        com.google.common.collect.z3._access$1000(rowMapView.table, next);
                        z = true;
                    }
                }
                return z;
            default:
                // Passes x4.a a predicate that is true for entries whose value, got through
                // Maps.valueFunction, is in the collection.
                return com.google.common.collect.x4.a((com.google.common.collect.x4) this.map, Predicates.compose(Predicates.in(collection), Maps.valueFunction()));
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // Retaining is expressed as removing every entry whose value is not in the
                // collection.
                return ((FilteredEntriesMultimap) ((FilteredEntriesView) this.map).multimap).removeMatching(Maps.valuePredicateOnEntries(Predicates.not(Predicates.in(collection))));
            case 1:
                return ((com.google.common.collect.t3) this.map).d(Maps.valuePredicateOnEntries(Predicates.not(Predicates.in(collection))));
            case 2:
                Preconditions.checkNotNull(collection);
                RowMapView rowMapView = (RowMapView) this.map;
                Iterator it = Lists.newArrayList(rowMapView.table.columnKeySet().iterator()).iterator();
                boolean z = false;
                while (it.hasNext()) {
                    Object next = it.next();
                    // Mirror of removeAll: columns whose map is absent from the collection are
                    // removed.
                    if (!collection.contains(rowMapView.table.column(next))) {
                        com.google.common.collect.z3._access$1000(rowMapView.table, next);
                        z = true;
                    }
                }
                return z;
            default:
                return com.google.common.collect.x4.a((com.google.common.collect.x4) this.map, Predicates.compose(Predicates.not(Predicates.in(collection)), Maps.valueFunction()));
        }
    }

    public FilteredCollectionView(com.google.common.collect.x4 owner, com.google.common.collect.x4 delegate) {
        super(delegate);
        this.kind = 3;
        this.map = owner;
    }
}
