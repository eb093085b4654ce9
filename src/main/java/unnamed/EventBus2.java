package unnamed;

import com.google.common.base.Preconditions;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Keeps one queue per listener and runs each queue on its listener's executor.
 */
public final class EventBus2 {

    public static final ClassLogger logger =
            new ClassLogger(EventBus2.class);

    /**
     * The per-listener queues; {@link #post} holds the list's lock while iterating.
     */
    public final List<ListenerQueue> subscribers =
            DesugarCollections.synchronizedList(new ArrayList<>());

    /**
     * Schedules every queue that is not already scheduled on its executor.
     */
    public final void runPendingCallbacks() {
        // Each get is locked on its own, but the whole loop is not locked, so queues added or
        // removed during the loop may be skipped or hit twice.
        for (int i = 0; i < subscribers.size(); i++) {
            ListenerQueue connectable = subscribers.get(i);
            // Claim the queue unless a run is already scheduled.
            boolean shouldEnqueue;
            // The check and the flag update happen under the queue's lock, so two threads cannot
            // both schedule the same queue.
            synchronized (connectable) {
                shouldEnqueue = !connectable.scheduled;
                if (shouldEnqueue) {
                    connectable.scheduled = true;
                }
            }
            if (shouldEnqueue) {
                try {
                    connectable.executor.execute(connectable);
                } catch (Exception e) {
                    // Scheduling failed: release the claim so a later call can try again.
                    synchronized (connectable) {
                        connectable.scheduled = false;
                    }
                    logger.get().log(Level.SEVERE, "Exception while running callbacks for "
                            + connectable.listener + " on " + connectable.executor, e);
                    // The exception is rethrown after logging, so any remaining queues are not
                    // scheduled on this call.
                    throw e;
                }
            }
        }
    }

    /**
     * Adds the event to every listener queue, using the event itself as its label.
     *
     * @param event         event to be queued
     */
    public final void post(final ListenerEvent event) {
        // The event also serves as its label, so the second check repeats the first under the
        // other name.
        Preconditions.checkNotNull(event, "event");
        Preconditions.checkNotNull(event, "label");

        // Iterating a synchronized list needs its lock held by hand; without it, a concurrent add
        // would throw ConcurrentModificationException.
        synchronized (subscribers) {
            for (ListenerQueue connectable : subscribers) {
                connectable.add(event, event);
            }
        }
    }
}
