/*
 * A `Runnable` that defers a static `CrashlyticsCore` call with a stored timestamp and string.
 * Kind 0 runs `e`, and any other kind runs `a`.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsCoreTask implements Runnable {
    public final int kind;
    public final CrashlyticsCore core;
    public final long timestamp;
    public final String text;

    public CrashlyticsCoreTask(CrashlyticsCore crashlyticsCore, long j, String str, int i) {
        this.kind = i;
        this.core = crashlyticsCore;
        this.timestamp = j;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CrashlyticsCore.e(this.core, this.timestamp, this.text);
                return;
            // Every non-zero `kind`, including unexpected values, reaches this branch.
            default:
                CrashlyticsCore.a(this.core, this.timestamp, this.text);
                return;
        }
    }
}
