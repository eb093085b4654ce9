/*
 * Exposes Guava's LoadingCache operations over the backing object held in field a, using that
 * object's field s as the CacheLoader and its field r as the stats counter. Serialization goes
 * through LoadingSerializationProxy, and direct deserialization is refused.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.cache.AbstractCache;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.UncheckedExecutionException;

import j$.util.DesugarCollections;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public final class LocalLoadingCache extends com.google.common.cache.h implements LoadingCache {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 1;

    /**
     * Direct deserialization always fails; writeReplace sends a proxy instead.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use LoadingSerializationProxy");
    }

    /**
     * Uses getUnchecked, so Function callers see unchecked exceptions only.
     */
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return getUnchecked(obj);
    }

    @Override // com.google.common.cache.LoadingCache
    public final Object get(Object key) {
        com.google.common.cache.k cache = this.a;
        // Hands the key and loader s to d, which supplies the result.
        return cache.d(key, cache.s);
    }

    @Override // com.google.common.cache.LoadingCache
    public final ImmutableMap getAll(Iterable iterable) {
        com.google.common.cache.k cache = this.a;
        CacheLoader cacheLoader = cache.s;
        AbstractCache.StatsCounter statsCounter = cache.r;
        Map linkedHashMap = new LinkedHashMap();
        Set<Object> linkedHashSet = new LinkedHashSet<>();
        int hits = 0;
        int misses = 0;
        // The first pass keeps only the first occurrence of each key in iteration order. Keys with
        // a cached value count as hits, and keys with null as misses. Example: with keys a, b, a
        // and only a cached, the map holds a and b, with 1 hit and 1 miss.
        for (Object key : iterable) {
            Object value = cache.get(key);
            if (!linkedHashMap.containsKey(key)) {
                linkedHashMap.put(key, value);
                if (value == null) {
                    misses++;
                    linkedHashSet.add(key);
                } else {
                    hits++;
                }
            }
        }
        try {
            if (!linkedHashSet.isEmpty()) {
                try {
                    // Missing keys go to g in one call. Each of them must appear in the result
                    // with a non-null value, or InvalidCacheLoadException is thrown.
                    Map<Object, Object> loaded = cache.g(DesugarCollections.unmodifiableSet(linkedHashSet), cacheLoader);
                    for (Object key : linkedHashSet) {
                        Object value = loaded.get(key);
                        if (value != null) {
                            linkedHashMap.put(key, value);
                        } else {
                            throw new CacheLoader.InvalidCacheLoadException("loadAll failed to return a value for " + key);
                        }
                    }
                } catch (CacheLoader.UnsupportedLoadingOperationException e) {
                    // When bulk loading is unsupported, each missing key goes through d one at a
                    // time, and misses is lowered once per key.
                    for (Object key : linkedHashSet) {
                        misses--;
                        linkedHashMap.put(key, cache.d(key, cacheLoader));
                    }
                }
            }
            // Result order is the first-seen key order kept by the LinkedHashMap.
            return ImmutableMap.copyOf(linkedHashMap);
        } finally {
            // The finally block records the counts even when loading throws.
            statsCounter.recordHits(hits);
            statsCounter.recordMisses(misses);
        }
    }

    @Override // com.google.common.cache.LoadingCache
    public final Object getUnchecked(Object obj) {
        try {
            if (false) {
                throw (ExecutionException) null;
            }
            return get(obj);
        } catch (ExecutionException e) {
            // Rethrows the wrapped cause as an unchecked exception.
            throw new UncheckedExecutionException(e.getCause());
        }
    }

    @Override // com.google.common.cache.LoadingCache
    public final void refresh(Object obj) {
        // A null key fails here with NullPointerException. The same hash then selects the target
        // through h and is passed to w.
        int hash = this.a.e(Preconditions.checkNotNull(obj));
        com.google.common.cache.k cache = this.a;
        cache.h(hash).w(obj, hash, cache.s, false);
    }

    @Override // com.google.common.cache.h
    public Object writeReplace() {
        // Serializes as a proxy built over the same backing object.
        return new LoadingSerializationProxy(this.a);
    }

    public LocalLoadingCache(com.google.common.cache.k backt) {
        super(backt);
    }
}
