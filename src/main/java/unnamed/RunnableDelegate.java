/*
 * A Runnable that forwards run to the wrapped Task3. The stored mode does not affect run.
 */
package unnamed;

public final class RunnableDelegate implements Runnable {
    public final int mode;
    public final Task3 target;

    public RunnableDelegate(Task3 task, int mode) {
        this.mode = mode;
        this.target = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.run();
    }
}
