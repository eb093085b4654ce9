/*
 * Wraps one call on an ad view object as a Runnable: the action code given at construction picks
 * which of six static methods of that view's class run() invokes, so one class can stand for six
 * different deferred tasks.
 */
package unnamed;

public final class AdViewActionRunnable implements Runnable {
    public final int action;
    public final com.applovin.impl.adview.a adView;

    public AdViewActionRunnable(com.applovin.impl.adview.a adView, int i) {
        this.action = i;
        this.adView = adView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                com.applovin.impl.adview.a.l(this.adView);
                return;
            case 1:
                com.applovin.impl.adview.a.q(this.adView);
                return;
            case 2:
                com.applovin.impl.adview.a.n(this.adView);
                return;
            case 3:
                com.applovin.impl.adview.a.u(this.adView);
                return;
            case 4:
                com.applovin.impl.adview.a.k(this.adView);
                return;
            // Any code other than 0 to 4, including negatives, falls through to m.
            default:
                com.applovin.impl.adview.a.m(this.adView);
                return;
        }
    }
}
