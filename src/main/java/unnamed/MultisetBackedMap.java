/*
 * Wraps a map and keeps a softly held HashMultiset of its values, counting duplicates, so
 * distinctValues can answer without rescanning the map. Puts and removes update the multiset only
 * while it is still held. Once the garbage collector clears it, the next distinctValues call
 * rebuilds it from map.values().
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import j$.util.DesugarCollections;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;

public final class MultisetBackedMap extends BaseMap {
    public transient SoftReference cachedMultiset;

    public MultisetBackedMap(Map map) {
        super(map);
    }

    @Override
    public final Set distinctValues() {
        SoftReference ref = this.cachedMultiset;
        Multiset multiset = (Multiset) (ref == null ? null : ref.get());
        if(multiset == null) {
            multiset = HashMultiset.create(this.map.values());
            this.cachedMultiset = new SoftReference(multiset);
        }

        // The returned set is a read-only view of the multiset's distinct elements, not a copy.
        return DesugarCollections.unmodifiableSet(multiset.elementSet());
    }

    @Override
    public final Object removeEntry(Object key) {
        Object removed = super.removeEntry(key);
        SoftReference ref = this.cachedMultiset;
        Multiset multiset = (Multiset) (ref == null ? null : ref.get());
        if(multiset != null) {
            // If the multiset did not hold the removed value, checkState throws
            // IllegalStateException, since the two are expected to match.
            Preconditions.checkState(multiset.remove(removed));
        }

        return removed;
    }

    @Override
    public final Object maybeRemove(Object key, boolean skip) {
        // When skip is set, nothing is removed and null is returned.
        Object removed = skip ? null : this.removeEntry(key);
        return removed;
    }

    @Override
    public final void putEntry(Object key, Object value) {
        super.putEntry(key, value);
        SoftReference ref = this.cachedMultiset;
        Multiset multiset = (Multiset) (ref == null ? null : ref.get());
        if(multiset != null) {
            Preconditions.checkState(multiset.add(value));
        }
    }

    @Override
    public final void maybePut(Object key, Object value, boolean skip) {
        if(!skip) {
            this.putEntry(key, value);
        }
    }

    @Override
    public final Set keyedView(Object key) {
        return new KeyedView(this, this.map, key, key, 1);
    }
}
