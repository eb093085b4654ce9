/*
 * Click listener whose caseIndex picks which static method of the owner's class receives the owner
 * and the clicked view: 0 calls d, 1 calls c, 2 calls b and any other value calls a.
 */
package unnamed;

import android.view.View;

public final class TestModeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final com.applovin.impl.mediation.debugger.ui.testmode.a owner;

    public TestModeClickListener(com.applovin.impl.mediation.debugger.ui.testmode.a owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every unmatched value, including negatives, falls through to a.
        switch (this.caseIndex) {
            case 0:
                com.applovin.impl.mediation.debugger.ui.testmode.a.d(this.owner, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a.c(this.owner, view);
                return;
            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a.b(this.owner, view);
                return;
            default:
                com.applovin.impl.mediation.debugger.ui.testmode.a.a(this.owner, view);
                return;
        }
    }
}
