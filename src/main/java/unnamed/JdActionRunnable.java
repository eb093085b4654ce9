/*
 * Runnable that passes its captured Jd to one static Jd method picked by taskIndex: 0 calls g, 1
 * calls j, 2 calls h, 3 calls f, and any other value calls i.
 */
package unnamed;

import com.ironsource.Jd;

public final class JdActionRunnable implements Runnable {
    public final int taskIndex;
    public final Jd owner;

    public JdActionRunnable(Jd jd, int i) {
        this.taskIndex = i;
        this.owner = jd;
    }

    @Override
    public final void run() {
        switch (this.taskIndex) {
            case 0:
                Jd.g(this.owner);
                return;
            case 1:
                Jd.j(this.owner);
                return;
            case 2:
                Jd.h(this.owner);
                return;
            case 3:
                Jd.f(this.owner);
                return;
            default:
                Jd.i(this.owner);
                return;
        }
    }
}
