/*
 * Attaches a freshly bound service and then runs work queued while it was unbound. zza passes the
 * IBinder, wrapped by zze.zzb, into the manager's zzx, calls zzq and zzl(false) on it, then runs
 * every queued Runnable and empties the list.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.play.core.appupdate.internal.zze;
import com.google.android.play.core.appupdate.internal.zzn;
import com.google.android.play.core.appupdate.internal.zzx;

import java.util.List;

public final class AppUpdateCompletionTask extends zzn {
    public final ServiceHolder2 manager;
    public final IBinder binder;

    public AppUpdateCompletionTask(ServiceHolder2 manager, IBinder binder) {
        this.manager = manager;
        this.binder = binder;
    }

    // Attaches the bound service, then runs and clears the pending tasks
    @Override // com.google.android.play.core.appupdate.internal.zzn
    public final void zza() {
        ServiceHolder2 serviceHolder2 = this.manager;
        zzx.zzm((zzx) serviceHolder2.serviceManager, zze.zzb(this.binder));
        zzx.zzq((zzx) serviceHolder2.serviceManager);
        zzx.zzl((zzx) serviceHolder2.serviceManager, false);
        // Queued tasks run only after the service is stored, so each one can reach it.
        for (Runnable runnable : (List<Runnable>) zzx.zzh((zzx) serviceHolder2.serviceManager)) {
            runnable.run();
        }
        // The list is cleared after the loop, not during it, so it is never changed while being
        // iterated and each task runs once.
        zzx.zzh((zzx) serviceHolder2.serviceManager).clear();
    }
}
