/*
 * Wraps a flag, a listener and an ad so that one of four static methods on v2 can run later as a
 * Runnable. The value of kind, fixed in the constructor, chooses which method runs.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class AdEventRunnable implements Runnable {

    public final int kind;
    public final MaxAdListener listener;
    public final MaxAd ad;
    public final boolean flag;

    public AdEventRunnable(boolean mainHandler, MaxAdListener maxAdListener, MaxAd maxAd, int i) {
        this.kind = i;
        this.flag = mainHandler;
        this.listener = maxAdListener;
        this.ad = maxAd;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 each pick their own method. Any other value, including a negative one,
        // falls through to w.
        switch (kind) {
            case 0:
                com.applovin.impl.v2.p(flag, listener, ad);
                break;
            case 1:
                com.applovin.impl.v2.I(flag, listener, ad);
                break;
            case 2:
                com.applovin.impl.v2.G(flag, listener, ad);
                break;
            default:
                com.applovin.impl.v2.w(flag, listener, ad);
                break;
        }
    }
}
