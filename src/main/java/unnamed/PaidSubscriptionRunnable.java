/*
 * A Runnable that calls runPendingUpdate on the fragment it holds, whatever its kind. The fragment
 * is fixed at construction, so each run acts on the same fragment.
 */
package unnamed;

import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment;

public final class PaidSubscriptionRunnable implements Runnable {
    public final int kind;
    public final PaidSubscriptionFragment fragment;

    public PaidSubscriptionRunnable(PaidSubscriptionFragment paidSubscriptionFragment, int kind) {
        this.kind = kind;
        this.fragment = paidSubscriptionFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.runPendingUpdate();
                return;
            default:
                this.fragment.runPendingUpdate();
                return;
        }
    }
}
