/*
 * Runs a stored Runnable through one of two static methods of rb chosen by variant: 0 calls rb.c
 * and any other value calls rb.d, each given the stored target and task.
 */
package unnamed;

import com.ironsource.rb;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    public final Runnable task;
    public final rb target;

    public DispatchRunnable(rb rbVar, Runnable runnable, int i) {
        this.variant = i;
        this.target = rbVar;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        rb rbVar = this.target;
        Runnable runnable = this.task;
        switch (i) {
            case 0:
                rb.c(rbVar, runnable);
                return;
            default:
                rb.d(rbVar, runnable);
                return;
        }
    }
}
