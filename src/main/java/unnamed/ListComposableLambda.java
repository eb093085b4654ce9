/*
 * Captures the arguments of a chain-network grid call so the call can be repeated. invoke casts
 * its first argument to a Composer and calls ChangeNetworkContent.ChainNetworkGrid when
 * switchIndex is 0, or ChooseNetworkRouteKt.ChainNetworkGrid otherwise. Both calls get the
 * captured list, chain info and selection callback, and invoke always returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableLambda implements Function2 {
    public final int switchIndex;
    public final int changed;
    public final ChainInfo chainInfo;
    public final Function1 onChainSelected;
    public final List items;

    public ListComposableLambda(List list, ChainInfo chainInfo, Function1 function1, int i, int i2) {
        this.switchIndex = i2;
        this.items = list;
        this.chainInfo = chainInfo;
        this.onChainSelected = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int switchIndex = this.switchIndex;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();

        switch (switchIndex) {
            case 0:
                // The captured changed mask is passed with bit 0 set, for example 6 becomes 7,
                // before updateChangedFlags adjusts it.
                ChangeNetworkContent.ChainNetworkGrid(this.items, this.chainInfo, this.onChainSelected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ChooseNetworkRouteKt.ChainNetworkGrid(this.items, this.chainInfo, this.onChainSelected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
