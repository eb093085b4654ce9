/*
 * Presents a sorted map's keys as a SortedSet: ordering queries go to the map's comparator and
 * first and last keys, and each range view wraps the matching sub-map in a new instance.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

public class MapKeySortedSet extends KeySetView implements SortedSet {

    public MapKeySortedSet(Map map) {
        super(map);
    }

    @Override
    public SortedMap<Object, Object> map() {
        // Narrows the inherited map to a SortedMap. Every method here depends on this cast, so a
        // map that is not sorted fails with ClassCastException on first use.
        return (SortedMap<Object, Object>) super.map();
    }

    @Override
    public Comparator<Object> comparator() {
        return (Comparator<Object>) map().comparator();
    }

    @Override
    public Object first() {
        // On an empty map this throws NoSuchElementException, as SortedMap.firstKey does.
        return map().firstKey();
    }

    @Override
    public SortedSet<Object> headSet(Object toElement) {
        return new MapKeySortedSet(map().headMap(toElement));
    }

    @Override
    public Object last() {
        return map().lastKey();
    }

    @Override
    public SortedSet<Object> subSet(Object fromElement, Object toElement) {
        return new MapKeySortedSet(map().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet<Object> tailSet(Object fromElement) {
        return new MapKeySortedSet(map().tailMap(fromElement));
    }
}
