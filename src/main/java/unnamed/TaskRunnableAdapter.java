/*
 * Wraps one Runnable so it can serve both as a Play Services task continuation and as a u4.b
 * callback. Each entry point passes the runnable and its own arguments to a static helper and
 * returns that helper's result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class TaskRunnableAdapter implements Continuation, com.applovin.impl.u4.b {

    public final Runnable task;

    public TaskRunnableAdapter(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void a(boolean z, Object obj, Object obj2) {
        com.applovin.impl.u4.b(this.task, z, obj, obj2);
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.d(this.task, task);
    }
}
