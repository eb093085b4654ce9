/*
 * Defers one of seven static calls by capturing two objects and a boolean at construction and
 * replaying them when run. The kind picks the call, and each branch casts first and second to the
 * types it needs. A kind that doesn't match the stored objects fails with ClassCastException at
 * run time, not at construction.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * This constructor is fixed to kind 0, the Processor case.
     */
    public DeferredActionRunnable(Processor processor, WorkGenerationalId workGenerationalId, boolean z) {
        this.kind = 0;
        this.first = processor;
        this.second = workGenerationalId;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Case 0 passes both objects before the flag.
                Processor.b((Processor) this.first, (WorkGenerationalId) this.second, this.flag);
                return;
            case 1:
                // Cases 1 to 3 pass first, then the flag, then second.
                ContextTasks.runTask((Context) this.first, this.flag, (TaskCompletionSource) this.second);
                return;
            case 2:
                com.applovin.impl.i0.a((com.applovin.impl.i0) this.first, this.flag, (Runnable) this.second);
                return;
            case 3:
                com.ironsource.sdk.controller.v.s.c((com.ironsource.sdk.controller.v.s) this.first, this.flag, (String) this.second);
                return;
            case 4:
                // Cases 4 to 6 pass the flag first, then first and second.
                com.applovin.impl.v2.m(this.flag, (MaxAdRevenueListener) this.first, (MaxAd) this.second);
                return;
            case 5:
                com.applovin.impl.v2.u(this.flag, (MaxAdRequestListener) this.first, (String) this.second);
                return;
            default:
                com.ironsource.xa.r(this.flag, (LevelPlayAdInfo) this.first, (com.ironsource.xa) this.second);
                return;
        }
    }

    /**
     * The two general constructors differ only in parameter order; both store the same fields and
     * take the kind last.
     */
    public DeferredActionRunnable(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
    }

    public DeferredActionRunnable(boolean z, Object obj, Object obj2, int i) {
        this.kind = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }
}
