/*
 * Weak reference to a value that also holds its TrackedEntry strongly. Once the value is collected
 * and the reference is cleared, the reference is enqueued on the given queue, and the entry is
 * still available from it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakEntryRef extends WeakReference {

    public final TrackedEntry entry;

    public WeakEntryRef(TrackedEntry entry, Object obj, ReferenceQueue referenceQueue) {
        super(obj, referenceQueue);
        this.entry = entry;
    }
}
