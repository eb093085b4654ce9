/*
 * Runnable that hands the stored sdk object and initialization listener to one of two static
 * methods on com.applovin.impl.sdk.l, picked by mode.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;

public final class SdkInitializationRunnable implements Runnable {
    public final int mode;
    public final com.applovin.impl.sdk.l sdk;
    public final AppLovinSdk.SdkInitializationListener listener;

    public SdkInitializationRunnable(com.applovin.impl.sdk.l sdk, AppLovinSdk.SdkInitializationListener sdkInitializationListener, int i) {
        this.mode = i;
        this.sdk = sdk;
        this.listener = sdkInitializationListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls b; every other mode value calls a, with the same two arguments.
        switch (this.mode) {
            case 0:
                com.applovin.impl.sdk.l.b(this.sdk, this.listener);
                return;
            default:
                com.applovin.impl.sdk.l.a(this.sdk, this.listener);
                return;
        }
    }
}
