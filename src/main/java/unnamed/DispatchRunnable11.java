/*
 * Defers a call on one target object: run picks one of six static methods of the target's class
 * using the kind fixed at construction.
 */
package unnamed;

public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final com.ironsource.g6 target;

    public DispatchRunnable11(com.ironsource.g6 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                com.ironsource.g6.L(target);
                break;
            case 1:
                com.ironsource.g6.K(target);
                break;
            case 2:
                com.ironsource.g6.M(target);
                break;
            case 3:
                com.ironsource.g6.I(target);
                break;
            case 4:
                com.ironsource.g6.J(target);
                break;
            // Any kind other than 0 through 4, negatives included, lands here.
            default:
                com.ironsource.g6.N(target);
        }
    }
}
