/*
 * An AbstractBiMap that keeps two optional count caches, a multiset over the inverse values and
 * one over the forward values, behind soft references so the garbage collector may drop them.
 * keySet and valueSet rebuild a cache on demand and return its distinct elements read-only. Each
 * put and remove hook calls the base method first and then adjusts the matching cache, but only if
 * that cache is still alive.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import j$.util.DesugarCollections;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;

public final class SoftInverseBiMap extends AbstractBiMap {
    /**
     * Marked transient, so serialization skips both caches.
     */
    public transient SoftReference valueCountsRef;
    public transient SoftReference keyCountsRef;

    public SoftInverseBiMap(final Map direct, final Map inverse, final int flags) {
        super(direct, inverse, flags);
    }

    /**
     * Null-safe read: a never-set reference and a cleared one both yield null, which callers treat
     * as no cache.
     */
    public static Object deref(final SoftReference reference) {
        return reference == null ? null : reference.get();
    }

    @Override
    public final Set<Object> valueSet() {
        Multiset<Object> valueCounts = (Multiset<Object>) deref(this.valueCountsRef);
        if (valueCounts == null) {
            // A missing or cleared cache is rebuilt from all inverse values, so a dropped cache
            // costs one pass over that map.
            valueCounts = HashMultiset.create(this.inverse.values());
            this.valueCountsRef = new SoftReference(valueCounts);
        }
        // Only the distinct elements are exposed, and the set is unmodifiable, so callers cannot
        // change the counts.
        return DesugarCollections.unmodifiableSet(valueCounts.elementSet());
    }

    @Override
    public final Set<Object> keySet() {
        Multiset<Object> keyCounts = (Multiset<Object>) deref(this.keyCountsRef);
        if (keyCounts == null) {
            keyCounts = HashMultiset.create(this.forward.values());
            this.keyCountsRef = new SoftReference(keyCounts);
        }
        return DesugarCollections.unmodifiableSet(keyCounts.elementSet());
    }

    @Override
    public final Object removeFromInverse(final Object value) {
        final Object key = super.removeFromInverse(value);
        final Multiset<Object> valueCounts = (Multiset<Object>) deref(this.valueCountsRef);
        if (valueCounts != null) {
            // checkState throws IllegalStateException if the cache held no occurrence to remove;
            // the cache is required to contain it.
            Preconditions.checkState(valueCounts.remove(key));
        }
        return key;
    }

    @Override
    public final Object removeFromForward(final Object key, final boolean ignoreInverseFlag) {
        final Object value = super.removeFromForward(key, ignoreInverseFlag);
        final Multiset<Object> keyCounts = (Multiset<Object>) deref(this.keyCountsRef);
        if (keyCounts != null) {
            // The same rule applies to the forward cache: the removed element must be present in
            // it, or checkState throws.
            Preconditions.checkState(keyCounts.remove(value));
        }
        return value;
    }

    @Override
    public final void putToInverse(final Object key, final Object value) {
        super.putToInverse(key, value);
        final Multiset<Object> valueCounts = (Multiset<Object>) deref(this.valueCountsRef);
        if (valueCounts != null) {
            // HashMultiset.add returns true on each add, so this check passes whenever the cache
            // exists.
            Preconditions.checkState(valueCounts.add(value));
        }
    }

    @Override
    public final void putToForward(final Object key, final Object value, final boolean ignoreInverseFlag) {
        super.putToForward(key, value, ignoreInverseFlag);
        final Multiset<Object> keyCounts = (Multiset<Object>) deref(this.keyCountsRef);
        if (keyCounts != null) {
            Preconditions.checkState(keyCounts.add(value));
        }
    }

    @Override
    public final Set inverseView(final Object key) {
        return new InverseViewSet(this, this.inverse, key, key, 0);
    }
}
