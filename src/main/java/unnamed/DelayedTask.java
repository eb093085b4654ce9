/*
 * Packs one deferred call into a Runnable. The kind field picks which of three static helpers
 * run() invokes, and the stored objects are cast back to that helper's parameter types: kind 0
 * calls B.g, kind 1 calls Uploader.i, and any other kind calls the sdk class's b. Callers must
 * pass objects that match the chosen kind, or run() fails with a ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.ironsource.B;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public final class DelayedTask
    implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final int extra;

    /**
     * The parameter order differs from the field order: extra comes first and kind second.
     */
    public DelayedTask(
        int extra,
        int kind,
        Object first,
        Object second,
        Object fourth
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.fourth = fourth;
    }

    public DelayedTask(
        com.applovin.impl.sdk.m sdk,
        String fourth,
        int extra,
        String second
    ) {
        // The kind is fixed at 2, so run() always takes the default branch for objects built this
        // way.
        this.kind = 2;
        this.first = sdk;
        this.fourth = fourth;
        this.extra = extra;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                B.g(
                    (B) this.first,
                    (AdapterErrorType) this.second,
                    this.extra,
                    (String) this.fourth
                );
                return;
            case 1:
                Uploader.i(
                    (Uploader) this.first,
                    (TransportContext) this.second,
                    this.extra,
                    (Runnable) this.fourth
                );
                return;
            default:
                com.applovin.impl.sdk.m.b(
                    (com.applovin.impl.sdk.m) this.first,
                    (String) this.fourth,
                    this.extra,
                    (String) this.second
                );
                return;
        }
    }
}
