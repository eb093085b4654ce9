/*
 * Records where and on which thread a scope for a Context2 was opened: the stack trace taken at
 * construction marks the call site, and the thread's id and name are saved with it.
 */
package unnamed;

public final class ScopeException extends Throwable {
    public final Context2 scope;
    public final String threadName;
    public volatile boolean closed = false;
    public final long threadId = Thread.currentThread().getId();

    public ScopeException(Context2 context2) {
        super("Thread [" + Thread.currentThread().getName() + "] opened scope for " + context2 + " here:");
        this.threadName = Thread.currentThread().getName();
        this.scope = context2;
    }
}
