/*
 * Closeable scope that, on close, puts the previous context back into ThreadContext's shared
 * storage.
 */
package unnamed;

import java.util.logging.Level;

public final class ContextScope implements ContextCloseable {
    public final ThreadContext owner;
    public final Context2 previous;
    public final Context2 context;
    public boolean closed;

    public ContextScope(ThreadContext owner, Context2 previous, Context2 context) {
        this.owner = owner;
        this.previous = previous;
        this.context = context;
    }

    @Override
    public void close() {
        // The restore happens only while the scope is still open and its context is still current.
        // A repeated or out-of-order close leaves the storage alone and just logs at FINE.
        if (!closed && owner.current() == context) {
            closed = true;
            ThreadContext.storage.set(previous);
        } else  {
            ThreadContext.logger.log(Level.FINE,
                    " Trying to close scope which does not represent current context. Ignoring the call.");
        }
    }
}
