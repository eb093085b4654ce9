/*
 * Presents a SortedSet as a SortedMap whose values come from applying function to each key, built
 * on AbstractMapView3. The comparator and the first and last keys come straight from the set, and
 * range views wrap the matching subset with Guava's Maps.asMap and the same function.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class SortedAsMapView extends AbstractMapView3 implements SortedMap {
    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.delegate).comparator();
    }

    @Override
    public final Set delegate() {
        return (SortedSet) this.delegate;
    }

    @Override
    public final Object firstKey() {
        return ((SortedSet) this.delegate).first();
    }

    @Override
    public final SortedMap headMap(Object obj) {
        return Maps.asMap(((SortedSet) this.delegate).headSet(obj), this.function);
    }

    @Override
    public final Set keySet() {
        // Keys are wrapped so they can be removed but not added.
        return Maps.removeOnlySortedSet((SortedSet) this.delegate);
    }

    @Override
    public final Object lastKey() {
        return ((SortedSet) this.delegate).last();
    }

    @Override
    public final SortedMap subMap(Object obj, Object obj2) {
        return Maps.asMap(((SortedSet) this.delegate).subSet(obj, obj2), this.function);
    }

    @Override
    public final SortedMap tailMap(Object obj) {
        return Maps.asMap(((SortedSet) this.delegate).tailSet(obj), this.function);
    }

    /**
     * The constructor accepts any Set, but every method casts the delegate to SortedSet, so the
     * set passed in must be sorted.
     */
    public SortedAsMapView(Set set, Function function) {
        super(set, function);
    }
}
