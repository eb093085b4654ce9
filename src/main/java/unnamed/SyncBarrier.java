/*
 * Static holder of a shared lock and a registry list. awaitIdle blocks until no other thread holds
 * the lock, then returns at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class SyncBarrier {
    public static final ArrayList registry;
    public static final Object lock;

    static {
        Logger.getLogger(SyncBarrier.class.getName());
        registry = new ArrayList();
        lock = new Object();
    }

    public static void awaitIdle() {
        // only waits until the lock is free
        synchronized (lock) {
            return;
        }
    }
}
