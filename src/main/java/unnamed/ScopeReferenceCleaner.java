/*
 * Reports scopes that were garbage collected without being closed. The constructor starts a daemon
 * thread at minimum priority that runs run(). That loop takes each reference from remove(), drops
 * the matching entry from the shared map, and logs SEVERE with the stored stack trace when the
 * entry's closed flag is false. drainValues returns the filtered current values and empties the
 * map.
 */
package unnamed;

import j$.util.Collection$_EL;
import j$.util.concurrent.ConcurrentHashMap;
import j$.util.stream.Collectors;

import java.lang.ref.Reference;
import java.util.List;
import java.util.logging.Level;

public final class ScopeReferenceCleaner extends ReferenceCacheBase {

    public final ConcurrentHashMap scopeRegistry;

    public ScopeReferenceCleaner(final ConcurrentHashMap scopeRegistry)
    {
        super(false, scopeRegistry);
        this.scopeRegistry = scopeRegistry;
        // As a daemon the thread never keeps the JVM alive, and the null context class loader
        // keeps it from holding the creating loader.
        Thread t = new Thread(this);
        t.setName("weak-ref-cleaner-strictcontextstorage");
        t.setPriority(Thread.MIN_PRIORITY);
        t.setDaemon(true);
        t.setContextClassLoader(null);
        t.start();
    }

    public final List drainValues()
    {
        final ConcurrentHashMap registry = this.scopeRegistry;
        // Values are filtered by PredicateAdapter(8) and then the map is cleared, so entries the
        // filter rejects are dropped as well.
        final List collect = (List) Collection$_EL.stream(registry.values()).filter(new PredicateAdapter(8)).collect(Collectors.toList());
        registry.clear();
        return collect;
    }

    @Override
    public final void run() {
        while(true)
        {
            try
            {
                // The loop ends on interrupt, either through this check or through an
                // InterruptedException thrown by remove().
                if (Thread.interrupted())
                {
                    break;
                }
                final Reference ref = this.remove();
                final ScopeException scopeException;
                // A null reference, or an entry already missing from the map, produces no log.
                if (ref != null)
                {
                    scopeException = (ScopeException) this.scopeRegistry.remove(ref);
                }
                else
                {
                    scopeException = null;
                }
                if (scopeException != null && !scopeException.closed)
                {
                    Scope.logger.log(Level.SEVERE, "Scope garbage collected before being closed.", Scope.stackTraceOf(scopeException));
                }
            }
            catch (InterruptedException ignored)
            {
                return;
            }
        }
    }
}
