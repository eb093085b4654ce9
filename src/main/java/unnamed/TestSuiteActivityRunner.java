/*
 * Runnable that calls one of two static TestSuiteActivity methods on the stored activity, chosen
 * by action: 0 runs c, and any other value runs i.
 */
package unnamed;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteActivityRunner implements Runnable {
    public final int action;
    public final TestSuiteActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TestSuiteActivity.c(this.activity);
                return;
            default:
                TestSuiteActivity.i(this.activity);
                return;
        }
    }

    public TestSuiteActivityRunner(TestSuiteActivity testSuiteActivity, int i) {
        this.action = i;
        this.activity = testSuiteActivity;
    }
}
