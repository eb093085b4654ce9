/*
 * Runnable that defers a static y1 call on the stored target and value: action 0 calls y1.n, and
 * any other action value calls y1.b.
 */
package unnamed;

import com.applovin.impl.y1;

public final class ActionRunnable3 implements Runnable {
    public final int action;
    public final y1 target;
    public final String value;

    public ActionRunnable3(y1 target, String value, int action) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                y1.n(this.target, this.value);
                return;
            default:
                y1.b(this.target, this.value);
                return;
        }
    }
}
