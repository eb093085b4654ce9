/*
 * Presents every key-value pair of an ImmutableSetMultimap as an immutable set of Map.Entry
 * objects without copying: membership, iteration and size all delegate to the backing multimap.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Map;

public final class MultimapEntrySet extends ImmutableSet {
    public final transient ImmutableSetMultimap multimap;

    public MultimapEntrySet(ImmutableSetMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public final boolean contains(Object o) {
        // Anything that is not a Map.Entry, such as a bare key, is never a member; otherwise the
        // pair is checked with containsEntry.
        if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry  = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = entry.getValue();
            return this.multimap.containsEntry(key, value);
        }
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return this.multimap.entryIterator();
    }

    @Override
    public final int size() {
        // Counts pairs, not keys: a multimap with key a mapped to 1 and 2 reports 2.
        return this.multimap.size();
    }

    @Override
    @GwtIncompatible
    @J2ktIncompatible
    public Object writeReplace() {
        return super.writeReplace();
    }
}
