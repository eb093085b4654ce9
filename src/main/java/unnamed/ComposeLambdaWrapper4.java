/*
 * Adapts one of two composable calls to a two-argument function of a Composer and an Integer. Kind
 * 0 calls ConnectWalletContent.textLabel, and any other kind calls
 * PaywallExpScreenKt.HeaderSection, both with the captured label and enabled flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper4 implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The two constructors differ only in parameter order, and that order alone picks kind 0
     * (label first) or kind 1 (flag first).
     */
    public ComposeLambdaWrapper4(String label, boolean enabled, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public ComposeLambdaWrapper4(boolean enabled, String label, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is cast, but its value is not used. The captured
                // changedFlags, with its lowest bit set, passes through updateChangedFlags to form
                // the flags for the call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ConnectWalletContent.textLabel(this.label, this.enabled, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaywallExpScreenKt.HeaderSection(this.label, this.enabled, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
