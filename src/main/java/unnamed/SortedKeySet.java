/*
 * Sorted set view of a multimap's keys over a SortedMap. Ordering and endpoints come from
 * sortedMap(), and each range view is a new SortedKeySet over the matching sub-map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends AbstractMapView2 implements SortedSet {

    public final MultiMap multimap;

    public SortedKeySet(MultiMap multimap, SortedMap map) {
        super(multimap, map, 0);
        this.multimap = multimap;
    }

    @Override
    public final Comparator comparator() {
        return sortedMap().comparator();
    }

    @Override
    public final Object first() {
        // On an empty map, firstKey (and likewise lastKey) throws NoSuchElementException.
        return sortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object elem) {
        // headMap, subMap and tailMap return live views, so the new set reflects later changes to
        // the backing map.
        SortedMap m = sortedMap().headMap(elem);
        return new SortedKeySet(multimap, m);
    }

    @Override
    public final Object last() {
        return sortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        SortedMap m = sortedMap().subMap(from, to);
        return new SortedKeySet(multimap, m);
    }

    @Override
    public SortedSet tailSet(Object from) {
        SortedMap m = sortedMap().tailMap(from);
        return new SortedKeySet(multimap, m);
    }
}
