/*
 * A Runnable that hands its AtomicBoolean to one of three static functions chosen by mode: 0 calls
 * ListenableFutureKt.c, 1 calls SensorPrivacyCheck.a, and any other value calls WorkerKt.b. The
 * flag is only passed on here, never read.
 */
package unnamed;

import androidx.work.ListenableFutureKt;
import androidx.work.WorkerKt;

import dev.skomlach.biometric.compat.utils.SensorPrivacyCheck;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable3 implements Runnable {
    public final int mode;
    public final AtomicBoolean flag;

    public TaskRunnable3(AtomicBoolean atomicBoolean, int i) {
        this.mode = i;
        this.flag = atomicBoolean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ListenableFutureKt.c(this.flag);
                return;
            case 1:
                SensorPrivacyCheck.a(this.flag);
                return;
            default:
                WorkerKt.b(this.flag);
                return;
        }
    }
}
