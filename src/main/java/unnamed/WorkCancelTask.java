/*
 * Runnable that calls CancelWorkRunnable's static b with the database, work name and manager when
 * kind is 0, and e for any other kind. The kind is fixed at construction.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class WorkCancelTask implements Runnable {
    public final int kind;
    public final WorkDatabase database;
    public final String workName;
    public final WorkManagerImpl manager;

    public WorkCancelTask(WorkDatabase database, String workName, final WorkManagerImpl manager, int kind) {
        this.kind = kind;
        this.database = database;
        this.workName = workName;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CancelWorkRunnable.b(database, workName, manager);
                break;
            // Every kind other than 0 ends here.
            default:
                CancelWorkRunnable.e(database, workName, manager);
        }
    }
}
