/*
 * Singly linked node pairing a Runnable with the Executor to run it on; next links nodes, and
 * EMPTY is a shared node with both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RunnableExecutorNode {
    public static final RunnableExecutorNode EMPTY = new RunnableExecutorNode();
    public RunnableExecutorNode next;
    public final Executor executor;
    public final Runnable runnable;

    public RunnableExecutorNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public RunnableExecutorNode() {
        this.runnable = null;
        this.executor = null;
    }
}
