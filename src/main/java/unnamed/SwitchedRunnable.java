/*
 * Defers a static call on com.mbridge.msdk.system.a, using the target, flag and value fixed at
 * construction, until run is called. Mode 0 calls d and every other mode calls a, and both receive
 * the same three arguments.
 */
package unnamed;

public final class SwitchedRunnable implements Runnable {
    public final int mode;

    public final com.mbridge.msdk.system.a target;

    public final boolean flag;

    public final long value;

    public SwitchedRunnable(com.mbridge.msdk.system.a target, boolean flag, long value, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.mbridge.msdk.system.a.d(this.target, this.flag, this.value);
                return;
            default:
                com.mbridge.msdk.system.a.a(this.target, this.flag, this.value);
                return;
        }
    }
}
