/*
 * Pairs a given executor with an ArrayMap that starts empty, as a place to keep callbacks.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.concurrent.Executor;

public final class CallbackRegistry {
    public final ArrayMap callbacks = new ArrayMap<>();
    public final Executor executor;

    public CallbackRegistry(Executor executor) {
        this.executor = executor;
    }
}
