/*
 * Holds three values and a kind code and, when called back with an Activity, forwards them to one
 * of two static calls on com.applovin.impl.p. Kind 0 selects p.b with the activity cast to
 * MaxDebuggerAdUnitDetailActivity; any other kind selects p.c with a
 * MaxDebuggerWaterfallSegmentsActivity cast.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public final class DebuggerActivityLauncher implements com.applovin.impl.d.b {
    public final int kind;
    public final com.applovin.impl.n network;
    public final com.applovin.impl.l2 adUnit;
    public final com.applovin.impl.sdk.l sdkListener;

    public DebuggerActivityLauncher(com.applovin.impl.n network, com.applovin.impl.l2 adUnit,
            com.applovin.impl.sdk.l sdkListener, int kind) {
        this.kind = kind;
        this.network = network;
        this.adUnit = adUnit;
        this.sdkListener = sdkListener;
    }

    @Override
    public final void a(Activity activity) {
        // The activity must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                com.applovin.impl.p.b(this.network, this.adUnit, this.sdkListener, (MaxDebuggerAdUnitDetailActivity) activity);
                return;
            default:
                com.applovin.impl.p.c(this.network, this.adUnit, this.sdkListener, (MaxDebuggerWaterfallSegmentsActivity) activity);
                return;
        }
    }
}
