/*
 * Handle for a registered callback. Closing it removes the callback from its CallbackRegistry
 * under the registry's lock, and the AtomicBoolean lets that removal run only on the first close.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ObservableInstrumentHandle implements AutoCloseable, CloseableInstrument {
    public final CallbackRegistry registry;
    public final CallbackRegistration callback;
    public final LoggerWrapper warnLogger = new LoggerWrapper(LOGGER);
    public static final Logger LOGGER = Logger.getLogger(ObservableInstrumentHandle.class.getName());
    public final AtomicBoolean closed = new AtomicBoolean(false);

    @Override
    public final void close() {
        // compareAndSet lets exactly one caller switch false to true, even across threads. Every
        // later close only logs a warning naming the callback and returns.
        if (!this.closed.compareAndSet(false, true)) {
            this.warnLogger.log(Level.WARNING, this.callback + " has called close() multiple times.", null);
            return;
        }
        final CallbackRegistry registry = this.registry;
        // The registry's own lock is held, so this removal is ordered with other code that changes
        // callbacks under that lock.
        synchronized (registry.lock) {
            registry.callbacks.remove(this.callback);
        }
    }

    @Override
    public final String toString() {
        return "SdkObservableInstrument{callback=" + this.callback + '}';
    }

    public ObservableInstrumentHandle(CallbackRegistry registry, CallbackRegistration instrument) {
        this.registry = registry;
        this.callback = instrument;
    }
}
