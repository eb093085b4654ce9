/*
 * Runnable that captures a B target, an integer code and a reason string, and defers them to a
 * later call on B.
 */
package unnamed;

import com.ironsource.B;

public final class ReportRunnable implements Runnable {
    // Selects which of the two report callbacks runs.
    public final int variant;
    public final int $code;
    public final String $reason;
    public final B target;

    /**
     * Arguments are stored unchanged. Variant 0 runs B.h, and any other variant, such as 1, runs
     * B.i, each with target, code and reason.
     */
    public ReportRunnable(B b, int i, String str, int i2) {
        this.variant = i2;
        this.target = b;
        this.$code = i;
        this.$reason = str;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                B.h(this.target, this.$code, this.$reason);
                break;
            default:
                B.i(this.target, this.$code, this.$reason);
                break;
        }
    }
}
