/*
 * Presents the keys of a NavigableMap as a NavigableSet. Lookups such as ceiling and floor are
 * answered by the map's key methods. Every range view and the descending view wraps the matching
 * map view in a new NavigableMapSet that shares the same parent. pollFirst and pollLast remove
 * through an iterator rather than through the map.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class NavigableMapSet extends SortedKeySet implements NavigableSet
{
    public final MultiMap parent;

    public NavigableMapSet(MultiMap parent, NavigableMap navigableMap)
    {
        super(parent, navigableMap);
        this.parent = parent;
    }

    public final NavigableMap asNavigableMap()
    {
        // If map() is not a NavigableMap, this cast throws ClassCastException.
        return (NavigableMap) map();
    }

    public final Object ceiling(Object obj)
    {
        return asNavigableMap().ceilingKey(obj);
    }

    public final Iterator descendingIterator()
    {
        return descendingSet().iterator();
    }

    public final NavigableSet descendingSet()
    {
        // The descending view wraps descendingMap, so the reverse order comes from the map itself.
        return new NavigableMapSet(parent, asNavigableMap().descendingMap());
    }

    public final Object floor(Object obj)
    {
        return asNavigableMap().floorKey(obj);
    }

    public final SortedSet headSet(Object obj)
    {
        // The SortedSet forms follow the usual bounds. With keys 1, 2 and 3, headSet(2) is {1},
        // tailSet(2) is {2, 3}, and subSet(1, 3) is {1, 2}.
        return headSet(obj, false);
    }

    public final Object higher(Object obj)
    {
        return asNavigableMap().higherKey(obj);
    }

    public final Object lower(Object obj)
    {
        return asNavigableMap().lowerKey(obj);
    }

    public final Object pollFirst()
    {
        // Iterators.pollNext removes and returns the first element, or returns null when the set
        // is empty.
        return Iterators.pollNext(iterator());
    }

    public final Object pollLast()
    {
        // The last element is the first one of a fresh descending view, and it is removed through
        // that view's iterator.
        return Iterators.pollNext(descendingIterator());
    }

    public final SortedSet subSet(Object obj, Object obj1)
    {
        return subSet(obj, true, obj1, false);
    }

    public final SortedSet tailSet(Object obj)
    {
        return tailSet(obj, true);
    }

    public final NavigableSet headSet(Object obj, boolean flag)
    {
        return new NavigableMapSet(parent, asNavigableMap().headMap(obj, flag));
    }

    public final NavigableSet subSet(Object obj, boolean flag, Object obj1, boolean flag1)
    {
        return new NavigableMapSet(parent, asNavigableMap().subMap(obj, flag, obj1, flag1));
    }

    public final NavigableSet tailSet(Object obj, boolean flag)
    {
        return new NavigableMapSet(parent, asNavigableMap().tailMap(obj, flag));
    }
}
