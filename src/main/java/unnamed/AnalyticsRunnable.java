/*
 * Runnable that defers one of two static calls on an analytics handler, chosen by the kind it was
 * built with.
 */
package unnamed;

import com.zalveria.android.util.analytics.AnalyticsHandlerImpl;

public final class AnalyticsRunnable implements Runnable {

    public final int kind;
    public final AnalyticsHandlerImpl handler;

    public AnalyticsRunnable(AnalyticsHandlerImpl handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Kind 0 runs the sign-out handling; every other value runs service initialization.
        switch (this.kind) {
            case 0:
                AnalyticsHandlerImpl.handleUserSignOut(this.handler);
                return;
            default:
                AnalyticsHandlerImpl.initServices(this.handler);
        }
    }
}
