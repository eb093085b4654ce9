package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A completion signal that either succeeds or fails once and then runs its listeners.
 */
public final class SettableFuture {
    /**
     * An instance that has already completed successfully.
     */
    public static final SettableFuture TRUE_FUTURE;
    public Boolean result = null;
    public Throwable exception = null;
    public final ArrayList<Runnable> listeners = new ArrayList<Runnable>();
    public final Object lock = new Object();

    /**
     * An instance that has already failed without a cause.
     */
    public static final SettableFuture NULL_FUTURE;
    static {
        TRUE_FUTURE = new SettableFuture();
        TRUE_FUTURE.set();

        NULL_FUTURE = new SettableFuture();
        // Completes as failed with a null exception.
        NULL_FUTURE.setException(null);
    }

    public static SettableFuture allAsList(ArrayList<SettableFuture> futures) {
        // An empty list completes at once with the shared successful instance.
        if (futures.isEmpty()) return TRUE_FUTURE;
        SettableFuture combined = new SettableFuture();
        // Starts at the number of futures; every listener shares this counter, the flag and the
        // error slot with the combined future.
        AtomicInteger iteration = new AtomicInteger(futures.size());
        AtomicBoolean workLine = new AtomicBoolean();
        AtomicReference error = new AtomicReference<>();
        for (SettableFuture future : futures) {
            future.addListener(new CompletionListener(future, workLine, error, iteration, combined, 3));
        }
        return combined;
    }

    public final void setException(Throwable t) {
        synchronized (lock) {
            // Only the first completion counts; later set or setException calls do nothing.
            if (result == null) {
                result = false;
                exception = t;
                // Listeners run on the completing thread while the lock is held.
                for (Runnable listener : listeners) {
                    listener.run();
                }
            }
        }
    }

    /**
     * Returns true if the {@code SettableFuture} has completed successfully.
     */
    public final boolean isDone() {
        synchronized (lock) {
            // A failed future also has a result, so this tests for success, not for completion.
            return result != null && result;
        }
    }

    /**
     * If the {@code SettableFuture} is already done, then this method is a no-op. Otherwise, waits for it
     * to be done for a maximum of {@code timeout}.
     */
    public final void awaitDone(long timeout, TimeUnit unit) {
        boolean isDone;
        synchronized (lock) {
            // Returns at once after either success or failure.
            isDone = result != null;
        }
        if (isDone) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        // If completion lands between the check and this call, addListener runs the listener at
        // once, so the latch still opens.
        addListener(new LatchRelease(latch, 2));
        try {
            // Returns when the timeout elapses even if not done; the await result is ignored.
            latch.await(timeout, unit);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without waiting further.
            Thread.currentThread().interrupt();
        }
    }

    public final void set() {
        synchronized (lock) {
            // Only the first completion counts; later set or setException calls do nothing.
            if (result == null) {
                result = true;
                for (Runnable listener : listeners) {
                    listener.run();
                }
            }
        }
    }

    public final void addListener(Runnable listener) {
        boolean runRoutine = false;
        synchronized (lock) {
            if (result != null) {
                runRoutine = true;
            } else {
                listeners.add(listener);
            }
        }
        // An already completed future runs the listener here, outside the lock.
        if (runRoutine) {
            listener.run();
        }
    }
}
