/*
 * Runs queued callbacks one at a time against a fixed target. enqueue appends a callback and its
 * context to two parallel queues under the object's lock. run drains them in order, calling each
 * callback's a method with the target outside the lock so enqueue can proceed meanwhile. run
 * expects running to be true on entry and sets it false when it stops.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public final class SerialExecutor2 implements Runnable {

    public final ArrayDeque queue;
    public final ArrayDeque contexts;
    public final Object target;
    public final Executor executor;
    public boolean running;

    public SerialExecutor2(Object target, Executor executor) {

        this.queue = new ArrayDeque();
        this.contexts = new ArrayDeque();
        this.target = Preconditions.checkNotNull(target);
        this.executor = Preconditions.checkNotNull(executor);
    }

    public synchronized final void enqueue(Listener callback, Listener context) {

        this.queue.add(callback);
        this.contexts.add(context);
    }

    @Override
    public final void run() {

        boolean stillRunning = true;

        try {
            while (true) {

                Listener callback;
                Object context;

                synchronized (this) {

                    // The flag is checked on every pass, so a cleared flag aborts draining with
                    // IllegalStateException.
                    Preconditions.checkState(running);
                    callback = (Listener) queue.poll();
                    // Both queues are polled together, which keeps each context paired with its
                    // callback.
                    context = contexts.poll();

                    if (callback == null) {

                        running = false;
                        stillRunning = false;
                        return;
                    }
                }
                try {

                    callback.a(target);

                } catch (Exception e) {

                    // A failing callback is logged with its target and context, and the loop goes
                    // on to the next one.
                    EventBus2.logger.a().log(Level.SEVERE, "Exception while executing callback: " + target + " " + context, e);
                }
            }
        } finally {

            // Clear the flag if the loop ended by an exception.
            if (stillRunning) synchronized (this) { running = false; }
        }
    }
}
