package unnamed;

import com.google.common.base.Preconditions;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Queue;

/**
 * Queues each event per thread, so an event posted while this thread is already dispatching is
 * delivered after the current one, in posting order.
 */
public final class DispatchQueueHandler extends ElementProcessor {
    /** Per-thread dispatch queue. */
    public final IndexedThreadLocal queues = new IndexedThreadLocal(5);
    /** Per-thread dispatch flag. */
    public final IndexedThreadLocal dispatching = new IndexedThreadLocal(6);

    @Override
    public final void processElements(Object value, Iterator subscribers) {
        Preconditions.checkNotNull(value);
        Preconditions.checkNotNull(subscribers);

        ThreadLocal queueHolder = this.queues;
        ThreadLocal dispatchingHolder = this.dispatching;

        // Get the current thread's dispatch queue.
        Queue queue = (Queue) queueHolder.get();

        // Enqueue the entry. If this method was called recursively, the entry
        // is appended to the end of the queue and is dispatched by the outer call.
        Objects.requireNonNull(queue).offer(new DispatchEntry(value, subscribers));

        // If we're already dispatching from this thread, exit.
        if (!(Boolean) dispatchingHolder.get()) {
            // Set dispatching for this thread
            dispatchingHolder.set(Boolean.TRUE);

            try {
                // Dispatch all entries in this thread's queue.
                // Repeat until the queue is empty.
                while (true) {
                    // poll returns null once the queue is drained, which ends the loop.
                    DispatchEntry entry = (DispatchEntry) queue.poll();
                    if (entry == null) {
                        break;
                    }

                    Iterator subIterator = entry.iterator;

                    while (subIterator.hasNext()) {
                        Subscriber subscriber = (Subscriber) subIterator.next();

                        // Delivery runs on each subscriber's own executor; this thread only hands
                        // the work off.
                        subscriber.executor.execute(
                                new ActionRunnable2(12, subscriber, entry.value)
                        );
                    }
                }
            } finally {
                // Clean up thread locals.
                dispatchingHolder.remove();
                // Removing both values lets the next top-level call on this thread start from the
                // thread-local initial values.
                queueHolder.remove();
            }
        }
    }
}
