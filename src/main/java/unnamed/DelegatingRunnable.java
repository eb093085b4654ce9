/*
 * Runnable that holds adView and action and, when run, passes both to one static y1 method picked
 * by kind: 0 calls j, 1 calls k, and any other value calls d.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final com.applovin.impl.adview.g adView;
    public final Runnable action;
    public final int kind;

    public DelegatingRunnable(com.applovin.impl.adview.g adView, Runnable action, int kind) {
        this.kind = kind;
        this.adView = adView;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.y1.j(this.adView, this.action);
                return;
            case 1:
                com.applovin.impl.y1.k(this.adView, this.action);
                return;
            default:
                com.applovin.impl.y1.d(this.adView, this.action);
                return;
        }
    }
}
