/*
 * A no-argument function that carries one target object, one boolean and a kind number, and invoke
 * uses the kind to choose which of seven calls to make. It casts the target to the type that call
 * needs and passes the boolean along. Most kinds forward straight to a library or app helper and
 * return its result. Kind 5 does its work inline: it clears the two stored agent wallet entries
 * from the wallet preferences and may reset the wallet live data.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.room.coroutines.ConnectionPoolImpl;

import com.zalveria.android.feature.alert.list.presentation.AlertListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ActionDispatcher2 implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ActionDispatcher2(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs, so
     * either one gives the same behaviour.
     */
    public ActionDispatcher2(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int select = kind;
        Object value = target;
        boolean disposed = flag;
        // Kinds above 5 or below 0 all reach the pull-refresh call in the default branch.
        switch (select) {
            case 0:
                return ColorUtils2.build(((AlertListFragment) value).getInstrumentId2(), disposed);
            case 1:
                return BasicTextFieldKt.j(disposed, (MutableSharedFlow) value);
            case 2:
                return ConnectionPoolImpl.d((ConnectionPoolImpl) value, disposed);
            case 3:
                return ContextMenuUiKt.d(disposed, (Function0) value);
            case 4:
                return CoreTextFieldKt.c(disposed, (LegacyPlatformTextInputServiceAdapter) value);
            case 5:
                AgentWalletViewModel viewModel = (AgentWalletViewModel) value;
                WalletPreferences walletPreferences = viewModel.repository.preferences;
                walletPreferences.removeValue("AgentWallet_PrivateKey");
                walletPreferences.removeValue("AgentWallet_Address");
                // With the flag false the preferences are still cleared, but the live data keeps
                // its current wallet. postValue delivers the null on the main thread later, not
                // during this call.
                if (disposed) {
                    viewModel.walletLiveData.postValue(null);
                }
                unit = Unit.INSTANCE;
                return unit;
            default:
                return PullRefreshIndicatorKt.g(disposed, (PullRefreshState) value);
        }
    }
}
