/*
 * Provider of an unmodifiable set built lazily from pending providers. The first get creates a
 * concurrent set under double-checked locking, fills it with each pending provider's value, and
 * then clears the pending set. Later gets return a read-only view of that same set.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import j$.util.DesugarCollections;
import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LazySetProvider implements Provider {
    public volatile Set resolvedSet;
    public volatile Set pendingProviders;

    /**
     * Needs pendingProviders to be non-null, so a second call after it has been cleared throws
     * NullPointerException.
     */
    public final synchronized void resolvePending() {
        Iterator pendingIterator = this.pendingProviders.iterator();

        while (pendingIterator.hasNext()) {
            this.resolvedSet.add(((Provider) pendingIterator.next()).get());
        }

        this.pendingProviders = null;
    }

    @Override
    public final Object get() {
        if (this.resolvedSet == null) {
            synchronized (this) {
                // Rechecked under the lock so that only one thread builds and fills the set.
                if (this.resolvedSet == null) {
                    this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap());
                    this.resolvePending();
                }
            }
        }

        return DesugarCollections.unmodifiableSet(this.resolvedSet);
    }
}
