/*
 * Runs a wrapped task and reports its outcome to a ScheduledResolvableFuture reached through the
 * stored BiFunction2's resultFuture. The variant chosen at construction decides whether success
 * completes the future and whether a recorded failure is also rethrown to the caller.
 */
package unnamed;

public final class FutureRunnable implements Runnable {
    // Selects how the task's outcome is reported to the future.
    public final int variant;
    public final Runnable task;
    public final BiFunction2 future;

    public FutureRunnable(Runnable runnable, BiFunction2 biFunction2, int i) {
        this.variant = i;
        this.task = runnable;
        this.future = biFunction2;
    }

    @Override
    public final void run() {
        // Only Exception is caught, so an Error thrown by the task propagates in every variant
        // without touching the future.
        switch (this.variant) {
            case 0:
                // Report the failure and rethrow it.
                Runnable runnable = this.task;
                // A normal return leaves the future untouched here, as it does in variant 1.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((ScheduledResolvableFuture) this.future.resultFuture).setException(e);
                    throw e;
                }
            case 1:
                // Report the failure only.
                Runnable runnable2 = this.task;
                try {
                    runnable2.run();
                    return;
                } catch (Exception e2) {
                    ((ScheduledResolvableFuture) this.future.resultFuture).setException(e2);
                    return;
                }
            default:
                // Complete the future with null or the failure.
                Runnable runnable3 = this.task;
                // The future is fetched and cast before the task runs, so a failed cast stops the
                // call before any work is done.
                ScheduledResolvableFuture scheduledResolvableFuture2 = (ScheduledResolvableFuture) this.future.resultFuture;
                try {
                    runnable3.run();
                    // set(null) runs only after run() returns normally; if the task throws,
                    // control jumps to the catch and the future receives the exception instead.
                    scheduledResolvableFuture2.set(null);
                    return;
                } catch (Exception e3) {
                    scheduledResolvableFuture2.setException(e3);
                    return;
                }
        }
    }
}
