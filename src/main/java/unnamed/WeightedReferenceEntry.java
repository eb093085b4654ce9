/*
 * Weak value reference that also records an int weight for its cache entry.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class WeightedReferenceEntry extends WeakValueReference {
    public final int weight;

    public WeightedReferenceEntry(int weight, CacheNode entry, Object obj, ReferenceQueue referenceQueue) {
        super(referenceQueue, obj, entry);
        this.weight = weight;
    }

    @Override
    public final int getWeight() {
        return this.weight;
    }

    @Override
    public final ValueReference d(ReferenceQueue referenceQueue, Object value, CacheNode entry) {
        return new WeightedReferenceEntry(this.weight, entry, value, referenceQueue);
    }
}
