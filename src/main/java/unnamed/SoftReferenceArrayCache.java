/*
 * Fixed-size indexed list whose elements are created lazily by a supplier and held through
 * IndexedReference entries in an AtomicReferenceArray tied to a ReferenceQueue. getAt returns a
 * live cached value if there is one. Otherwise it creates a value, installs it by compare-and-set,
 * and drains the queue to clear slots whose references were enqueued.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SoftReferenceArrayCache extends AbstractIndexedList {
    public final AtomicReferenceArray entries;
    public final ReferenceQueue referenceQueue = new ReferenceQueue();
    public final int size;
    public final Supplier supplier;

    public SoftReferenceArrayCache(int count, Supplier supplier) {
        super(count);
        int lastIndex = this.lastIndex;
        // A lastIndex of -1 makes size Integer.MAX_VALUE, and getAt then skips the bounds check.
        // Otherwise size is lastIndex + 1; for example, lastIndex 9 gives 10.
        this.size = lastIndex == -1 ? Integer.MAX_VALUE : lastIndex + 1;
        this.entries = new AtomicReferenceArray(this.size);
        this.supplier = supplier;
    }

    @Override
    public final Object getAt(int i) {
        int size = this.size;
        if (size != Integer.MAX_VALUE) {
            Preconditions.checkElementIndex(i, size);
        }
        AtomicReferenceArray entries = this.entries;
        IndexedReference current = (IndexedReference) entries.get(i);
        Object value = current == null ? null : current.get();
        if (value != null) {
            return value;
        }
        Object created = this.supplier.get();
        ReferenceQueue referenceQueue = this.referenceQueue;
        IndexedReference createdRef = new IndexedReference(i, created, referenceQueue);
        // Retries until this value is installed. If another thread has meanwhile stored a
        // reference that still holds a value, that value is returned and the newly created one is
        // dropped.
        while (!entries.compareAndSet(i, current, createdRef)) {
            if (entries.get(i) != current) {
                current = (IndexedReference) entries.get(i);
                Object existing = current == null ? null : current.get();
                if (existing != null) {
                    return existing;
                }
            }
        }
        // Clears slots whose referents have been collected
        while (true) {
            Reference polled = referenceQueue.poll();
            if (polled == null) {
                return created;
            }
            IndexedReference stale = (IndexedReference) polled;
            int staleIndex = stale.index;
            // Clears the slot only while it still holds the stale reference. If another thread has
            // already replaced it, the loop ends without touching the slot.
            while (!entries.compareAndSet(staleIndex, stale, null) && entries.get(staleIndex) == stale) {
            }
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
