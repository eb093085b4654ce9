/*
 * Base subscription that emits an iterator's items, either through fused polling or through
 * request-driven emission that subclasses implement. request adds to the outstanding count and
 * starts emitting only when addRequested yields zero. Long.MAX_VALUE selects the unbounded path.
 * cancel only sets a volatile flag.
 */
package unnamed;

import java.util.Iterator;

public abstract class IteratorSubscription extends QueueSubscriptionBase {
    private static final long serialVersionUID = -2252972430506210021L;
    public volatile boolean cancelled;
    public boolean started;
    public Iterator iterator;

    public IteratorSubscription(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final int requestFusion(int i) {
        // Returns 1 whatever mode is asked for.
        return 1;
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void clear() {
        // Once the iterator is dropped, isEmpty reports true and poll returns null.
        this.iterator = null;
    }

    @Override
    public final boolean isEmpty() {
        Iterator it = this.iterator;
        if (it == null || !it.hasNext()) {
            return true;
        }
        return false;
    }

    @Override
    public final Object poll() {
        Iterator it = this.iterator;
        if (it == null) {
            return null;
        }
        // hasNext is not checked on the first poll, so an empty iterator throws
        // NoSuchElementException from next.
        if (!this.started) {
            this.started = true;
        } else if (!it.hasNext()) {
            return null;
        }
        Object next = this.iterator.next();
        Preconditions2.requireNonNull(next, "Iterator.next() returned a null value");
        return next;
    }

    @Override
    public final void request(long j) {
        // validate must accept the amount before anything is counted.
        if (SubscriptionStatus.validate(j) && AppContextHolder.addRequested(this, j) == 0L) {
            if (j == Long.MAX_VALUE) {
                emitUnbounded();
                return;
            }
            emitBounded(j);
        }
    }

    public abstract void emitUnbounded();

    public abstract void emitBounded(long j);
}
