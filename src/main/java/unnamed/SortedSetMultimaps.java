/*
 * Static forwarders for get, removeAll and replaceValues on a Guava SortedSetMultimap, each
 * offered in a Collection-typed version and a Set-typed version that make the same call.
 */
package unnamed;

import com.google.common.collect.SortedSetMultimap;

import java.util.Collection;
import java.util.Set;

public abstract class SortedSetMultimaps {
    public static Collection getAsCollection(SortedSetMultimap multimap, Object key) {
        return multimap.get(key);
    }

    public static Set getAsSet(SortedSetMultimap multimap, Object key) {
        return multimap.get(key);
    }

    /**
     * removeAll and replaceValues change the multimap; Guava returns the values that were removed
     * or replaced.
     */
    public static Collection removeAllAsCollection(SortedSetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    public static Set removeAllAsSet(SortedSetMultimap multimap, Object key) {
        return multimap.removeAll(key);
    }

    public static Collection replaceValuesAsCollection(SortedSetMultimap multimap, Object key, Iterable iterable) {
        return multimap.replaceValues(key, iterable);
    }

    public static Set replaceValuesAsSet(SortedSetMultimap multimap, Object key, Iterable iterable) {
        return multimap.replaceValues(key, iterable);
    }
}
