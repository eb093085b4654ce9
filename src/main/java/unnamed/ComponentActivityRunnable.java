/*
 * Runnable that defers one of two static calls on a ComponentActivity, chosen by kind.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ComponentActivityRunnable implements Runnable {

    public final int kind;
    public final ComponentActivity activity;

    public ComponentActivityRunnable(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 calls l; every other kind value calls o.
        switch (this.kind) {
            case 0:
                ComponentActivity.l(this.activity);
                return;
            default:
                ComponentActivity.o(this.activity);
                return;
        }
    }
}
