/*
 * When run, makes one of three static xa calls on the stored target: mode 0 calls h, mode 1 calls
 * k, and any other mode calls g.
 */
package unnamed;

public final class XaRunnable implements Runnable {
    public final int mode;
    public final com.ironsource.xa target;

    public XaRunnable(com.ironsource.xa target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    final public void run() {
        switch (this.mode) {
            case 0:
                com.ironsource.xa.h(this.target);
                return;
            case 1:
                com.ironsource.xa.k(this.target);
                return;
            default:
                com.ironsource.xa.g(this.target);
        }
    }
}
