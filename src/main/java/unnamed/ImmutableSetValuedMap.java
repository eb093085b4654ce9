/*
 * Adapts an ImmutableMap into an ImmutableMapBase whose values appear as single-element
 * ImmutableSets, wrapping each value at lookup time. Keys, size, hash code and the view flags come
 * straight from the wrapped map, so both share one key set in the same key order.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;

public final class ImmutableSetValuedMap extends ImmutableMapBase {
    public final ImmutableMap map;

    public ImmutableSetValuedMap(ImmutableMap immutableMap) {
        this.map = immutableMap;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final ImmutableSet createKeySet() {
        return this.map.keySet();
    }

    @Override
    public final UnmodifiableIterator entryIterator() {
        // Entries are read from the wrapped map's entry iterator and passed through
        // TransformingIterator4 with selector 0.
        return new TransformingIterator4(this.map.entrySet().iterator(), 0);
    }

    @Override
    public final Object get(Object obj) {
        // A missing key returns null rather than an empty set, because ImmutableMap.get returns
        // null for absent keys. A present value v yields ImmutableSet.of(v).
        Object value = this.map.get(obj);
        if (value == null) {
            return null;
        }
        return ImmutableSet.of(value);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final boolean isHashCodeFast() {
        return this.map.isHashCodeFast();
    }

    @Override
    public final boolean isPartialView() {
        return this.map.isPartialView();
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    @GwtIncompatible
    @J2ktIncompatible
    public Object writeReplace() {
        return super.writeReplace();
    }
}
