/*
 * Re-invokes one of six composables from PaywallExpScreenKt with the stored PaywallExperiment,
 * chosen by kind: 0 is the screen itself, 1 to 4 are the calendar, alert, monthly requirements and
 * monthly activity parts, and any other value is the trading activity card. Each call passes the
 * Composer given to invoke and changedFlags with its lowest bit set, run through
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final int kind;
    public final PaywallExperiment content;
    public final int changedFlags;

    public ComposableSwitchLambda(PaywallExperiment paywallExperiment, int changedFlags, int kind) {
        this.kind = kind;
        this.content = paywallExperiment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                PaywallExpScreenKt.PaywallExpScreen(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                PaywallExpScreenKt.CalendarCard(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                PaywallExpScreenKt.AlertCard(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                PaywallExpScreenKt.MonthlyRequirementsSection(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                PaywallExpScreenKt.MonthlyActivityCard(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kind 5 and any value outside 0 to 4 end up here.
            default:
                PaywallExpScreenKt.TradingActivityCard(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
