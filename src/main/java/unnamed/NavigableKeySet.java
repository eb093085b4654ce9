/*
 * Exposes the keys of a NavigableMap as a NavigableSet, answering each query by asking the map.
 * Range views return the key set of the matching submap, so they reflect that map's view rather
 * than a copy. The map is held by the superclass, and map() casts it, so a map that is not
 * navigable fails on the first navigation call.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

/**
 * A key set which delegates all the operations to the underlying {@link NavigableMap}.
 */
public class NavigableKeySet extends SortedKeySet implements NavigableSet {
  public NavigableKeySet(Map map) {
    super(map);
  }

  @Override
  public NavigableMap<Object, Object> map() {
    return (NavigableMap<Object, Object>) map;
  }

  @Override
  public Object lower(Object e) {
    return map().lowerKey(e);
  }

  @Override
  public Object floor(Object e) {
    return map().floorKey(e);
  }

  @Override
  public Object ceiling(Object e) {
    return map().ceilingKey(e);
  }

  @Override
  public Object higher(Object e) {
    return map().higherKey(e);
  }

  @Override
  public Object pollFirst() {
    // Polling removes the first entry from the map itself and yields its key, or null when the map
    // is empty, via Maps.keyOrNull.
    return Maps.keyOrNull(map().pollFirstEntry());
  }

  @Override
  public Object pollLast() {
    return Maps.keyOrNull(map().pollLastEntry());
  }

  @Override
  public NavigableSet<Object> descendingSet() {
    return map().descendingKeySet();
  }

  @Override
  public Iterator<Object> descendingIterator() {
    return descendingSet().iterator();
  }

  @Override
  public NavigableSet<Object> subSet(
      Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
    return map().subMap(fromElement, fromInclusive, toElement, toInclusive).navigableKeySet();
  }

  @Override
  public SortedSet<Object> subSet(Object fromElement, Object toElement) {
    // The two-argument forms follow the SortedSet bounds: subSet includes the lower bound and
    // excludes the upper one. For example, on keys 1, 2 and 3, subSet(1, 3) gives 1 and 2.
    return subSet(fromElement, true, toElement, false);
  }

  @Override
  public NavigableSet<Object> headSet(Object toElement, boolean inclusive) {
    return map().headMap(toElement, inclusive).navigableKeySet();
  }

  @Override
  public SortedSet<Object> headSet(Object toElement) {
    // headSet without a flag excludes the bound, while tailSet without a flag includes it.
    return headSet(toElement, false);
  }

  @Override
  public NavigableSet<Object> tailSet(Object fromElement, boolean inclusive) {
    return map().tailMap(fromElement, inclusive).navigableKeySet();
  }

  @Override
  public SortedSet<Object> tailSet(Object fromElement) {
    return tailSet(fromElement, true);
  }
}
