/*
 * Adapts a plain Runnable to the Crashlytics background-priority runnable type; onRun simply
 * delegates to the wrapped task.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.BackgroundPriorityRunnable;

public final class BackgroundRunnable extends BackgroundPriorityRunnable {
    public final Runnable runnable;

    public BackgroundRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // com.google.firebase.crashlytics.internal.common.BackgroundPriorityRunnable
    public final void onRun() {
        // Exceptions thrown by the wrapped task propagate to whoever calls onRun.
        this.runnable.run();
    }
}
