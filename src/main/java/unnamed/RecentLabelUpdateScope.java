/*
 * Re-invokes a composable that takes one boolean: kind 0 calls ConnectWalletContent.recentLabel,
 * and any other kind calls LoadingIndicator.CoinEmptyProgress. Each call passes the stored flag,
 * the Composer given as the first argument, and changedFlags with its lowest bit set, run through
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecentLabelUpdateScope implements Function2 {
    public final boolean flag;
    public final int changedFlags;
    public final int kind;

    public RecentLabelUpdateScope(boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ConnectWalletContent.recentLabel(this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                LoadingIndicator.CoinEmptyProgress(this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
