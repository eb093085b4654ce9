/*
 * A Set view over a CompactHashMap that shows either its entries or its keys, depending on mode.
 * Each operation first asks the map for a delegate Map. When there is one, the call goes to that
 * map's entrySet or keySet; otherwise it works on the map's own arrays. clear and remove write
 * straight through to the backing map.
 */
package unnamed;

import j$.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSet {
    // 0 = entry set view, otherwise key set view
    public final int mode;
    public final CompactHashMap map;

    public MapViewSet(CompactHashMap compactHashMap, int i) {
        this.mode = i;
        this.map = compactHashMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        // Both modes clear the whole backing map, because removing every entry and removing every
        // key have the same effect.
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                }
                // Without a delegate, an argument that is not a Map.Entry cannot be in an entry
                // set, so it yields false.
                if (!(obj instanceof Map.Entry)) {
                    break;
                } else {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    // An entry matches only if its key is present and the value stored at that
                    // key's index equals the entry's value, with nulls compared by Objects.equals.
                    // For example, key a mapped to 1 matches entry (a, 1) but not (a, 2).
                    int index = compactHashMap.indexOf(key);
                    if (index != -1 && Objects.equals(compactHashMap.requireValues()[index], entry.getValue())) {
                        return true;
                    }
                }
                break;
            default:
                // Key membership is answered by the map's containsKey, with no delegate check
                // here.
                return this.map.containsKey(obj);
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.delegateOrNull();
                // The entry view passes 1 and the key view below passes 0 to
                // CompactHashMapIterator.
                return delegate != null ? delegate.entrySet().iterator() : new CompactHashMapIterator(compactHashMap, 1);
            default:
                CompactHashMap compactHashMap2 = this.map;
                Map delegate2 = compactHashMap2.delegateOrNull();
                return delegate2 != null ? delegate2.keySet().iterator() : new CompactHashMapIterator(compactHashMap2, 0);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    if (compactHashMap.needsAllocArrays()) {
                        return false;
                    }
                    int mask = compactHashMap.hashTableMask();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object obj2 = compactHashMap.table;
                    Objects.requireNonNull(obj2);
                    // Key and value both go to findIndex, together with the table, the mask and
                    // the three arrays. A result of -1 leaves the map unchanged, and the method
                    // returns false.
                    int findIndex = Action3.findIndex(key, value, mask, obj2, compactHashMap.requireEntries(), compactHashMap.requireKeys(), compactHashMap.requireValues());
                    if (findIndex != -1) {
                        // After moveLastEntry, the removal is recorded by decrementing entryCount
                        // and then incrementing the modification count.
                        compactHashMap.moveLastEntry(findIndex, mask);
                        compactHashMap.entryCount--;
                        compactHashMap.incrementModCount();
                        return true;
                    }
                }
                return false;
            default:
                CompactHashMap compactHashMap2 = this.map;
                Map delegate2 = compactHashMap2.delegateOrNull();
                if (delegate2 != null) {
                    return delegate2.keySet().remove(obj);
                }
                // removeHelper reports a miss by returning the NOT_FOUND sentinel, so any other
                // result means a key was removed.
                return compactHashMap2.removeHelper(obj) != CompactHashMap.NOT_FOUND;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Entries and keys correspond one to one, so both modes report the map's size.
        switch (this.mode) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
