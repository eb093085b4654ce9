/*
 * Under the lock object that zzt.zzg returns, zza hands the completer to zzt.zzn, increments the
 * counter from zzt.zzi, and passes callback to zzt.zzp.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

public final class ReviewConnectTask extends zzj {
    public final TaskCompletionSource completer;
    public final zzj callback;
    public final zzt manager;

    public ReviewConnectTask(zzt manager, TaskCompletionSource source, TaskCompletionSource completer, zzj callback) {
        super(source);
        this.completer = completer;
        this.callback = callback;
        this.manager = manager;
    }

    @Override // com.google.android.play.core.review.internal.zzj
    public final void zza() {
        synchronized (zzt.zzg(this.manager)) {
            zzt.zzn(this.manager, this.completer);
            // getAndIncrement returns the old count, so every call after the first sends the
            // already-connected message to zzc. The count rises and zzp runs either way.
            if (zzt.zzi(this.manager).getAndIncrement() > 0) {
                zzt.zzf(this.manager).zzc("Already connected to the service.");
            }
            zzt.zzp(this.manager, this.callback);
        }
    }
}
