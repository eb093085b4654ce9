/*
 * Reports as its size how many values in a holder's map equal the stored key. The count comes from
 * a Guava HashMultiset built from the map's values and cached in the holder under a SoftReference.
 * The garbage collector may drop that cache, and size rebuilds it on the next call. Kind 0 reads a
 * MapCountsHolder and any other kind reads a TableCountsHolder, so the holder must match the kind
 * or the cast fails.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Map;

public final class CountMultiset extends AbstractMultisetView {
    public final int kind;
    public final Object key;
    public final CountsHolder holder;

    public CountMultiset(CountsHolder countsHolder, Map map, Object object, Object object2, int i) {
        super(map, object);
        this.kind = i;
        this.key = object2;
        this.holder = countsHolder;
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0: {
                MapCountsHolder mapHolder = (MapCountsHolder) this.holder;
                Multiset multiset = (Multiset) MapCountsHolder.dereference(mapHolder.countsRef);
                // A null here means there is no cache yet or the soft reference was cleared.
                // Rebuilding recounts every value: for values [a, b, a], key a gives 2.
                if (multiset == null) {
                    multiset = HashMultiset.create(mapHolder.map.values());
                    mapHolder.countsRef = new SoftReference<>(multiset);
                }
                return multiset.count(this.key);
            }
            default: {
                TableCountsHolder tableHolder = (TableCountsHolder) this.holder;
                Reference countsRef = tableHolder.countsRef;
                // The same lazy rebuild as case 0, with the null check on countsRef done inline.
                Multiset multiset = (Multiset) (countsRef == null ? null : countsRef.get());
                if (multiset == null) {
                    multiset = HashMultiset.create(tableHolder.map.values());
                    tableHolder.countsRef = new SoftReference<>(multiset);
                }
                return multiset.count(this.key);
            }
        }
    }
}
