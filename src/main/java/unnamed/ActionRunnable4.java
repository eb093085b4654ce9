/*
 * Runnable that, when run, passes its stored target to one of four static methods on the target's
 * class. The integer action code fixed at construction picks the method.
 */
package unnamed;

public final class ActionRunnable4 implements Runnable {
    public final int action;
    public final com.applovin.impl.j0 target;

    public ActionRunnable4(com.applovin.impl.j0 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0, 1 and 2 each pick a distinct method. Any other value falls to the default
        // branch, so action 7 or -1 behaves like 3.
        switch (this.action) {
            case 0:
                com.applovin.impl.j0.l(this.target);
                return;
            case 1:
                com.applovin.impl.j0.j(this.target);
                return;
            case 2:
                com.applovin.impl.j0.m(this.target);
                return;
            default:
                com.applovin.impl.j0.k(this.target);
                return;
        }
    }
}
