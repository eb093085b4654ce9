/*
 * Runnable that holds an AppLovin ad-view event listener, an ad and a view, and when run passes
 * all three to one static method of v2 chosen by kind.
 */
package unnamed;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public final class AdViewEventRunnable implements Runnable {
    public final int kind;
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView view;

    public AdViewEventRunnable(AppLovinAdViewEventListener appLovinAdViewEventListener, AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, int i) {
        this.kind = i;
        this.listener = appLovinAdViewEventListener;
        this.ad = appLovinAd;
        this.view = appLovinAdView;
    }

    @Override
    public final void run() {
        // Kind 0 selects E and 1 selects H; every other value, negative ones included, falls
        // through to A.
        switch (this.kind) {
            case 0:
                com.applovin.impl.v2.E(this.listener, this.ad, this.view);
                return;
            case 1:
                com.applovin.impl.v2.H(this.listener, this.ad, this.view);
                return;
            default:
                com.applovin.impl.v2.A(this.listener, this.ad, this.view);
                return;
        }
    }
}
