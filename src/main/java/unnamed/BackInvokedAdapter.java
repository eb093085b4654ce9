/*
 * Adapts the platform back-invoked callback to one of five target kinds, chosen by the type passed
 * at construction; onBackInvoked casts the stored target to that kind and forwards the event.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.navigationevent.OnBackInvokedInput;

import com.google.android.material.motion.MaterialBackHandler;
import com.ironsource.sdk.controller.ControllerActivity;

public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final Object target;
    public final int type;

    public BackInvokedAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onBackInvoked() {
        // Types 0 to 3 each expect a specific target class; every other value, negatives included,
        // takes the default branch, and a mismatched target fails with ClassCastException.
        switch (this.type) {
            case 0:
                ControllerActivity.b((ControllerActivity) this.target);
                return;
            case 1:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
            case 2:
                OnBackInvokedInput.a((OnBackInvokedInput) this.target);
                return;
            case 3:
                ((Runnable) this.target).run();
                return;
            default:
                ((com.mbridge.msdk.config.activity.backdispatcher.b) this.target).a();
                return;
        }
    }
}
