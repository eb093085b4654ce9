/*
 * Defers one of three static calls on com.applovin.impl.mediation.h, each given the stored target
 * and activity, until run executes.
 */
package unnamed;

import android.app.Activity;

public final class MediationCallbackRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.mediation.h target;
    public final Activity activity;

    public MediationCallbackRunnable(com.applovin.impl.mediation.h target, Activity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // kind picks the call: 0 runs c, 1 runs d, and every other value, such as 2 or -1, runs o.
        switch (this.kind) {
            case 0:
                com.applovin.impl.mediation.h.c(this.target, this.activity);
                return;
            case 1:
                com.applovin.impl.mediation.h.d(this.target, this.activity);
                return;
            default:
                com.applovin.impl.mediation.h.o(this.target, this.activity);
                return;
        }
    }
}
