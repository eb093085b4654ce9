/*
 * Stores up to four arguments and a changed-flags value. When Compose invokes it with a Composer
 * and an Integer, it calls the composable function that kind picks from six targets. The
 * six-argument constructor serves any kind, while the two five-argument constructors fix kind to 2
 * or 3. Each case casts the slots first through fourth to its own types, so a caller must fill
 * them exactly as the matching case reads them, or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.valtatix.android.internal.common.modal.data.model.Wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

// Recompose callback for several composables; kind selects which one is re-invoked.
public final class ComposeLambdaDispatch implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    /**
     * changedFlags comes first and kind second here, the reverse of the field order.
     */
    public ComposeLambdaDispatch(int changedFlags, int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Or-ing in 1 sets the lowest changed bit before updateChangedFlags, the bit
                // Compose treats as a forced recomposition; obj2 is ignored in this branch.
                NavHostScreenKt.NavHostScreen((NavHostController) this.first, (Modifier) this.second, (Function0) this.third, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ThemedContentKt.ThemedContent((ThemeConfig) this.first, (AppKitThemeColors) this.second, (AppKitThemeColors) this.third, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                // Kinds 2, 3 and 4 pass changedFlags unchanged together with obj2, which must be
                // an Integer or the cast throws.
                return BackdropScaffoldKt.u((Modifier) this.second, (Function2) this.fourth, (Function1) this.first, (Function4) this.third, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return BasicTextContextMenuProviderKt.a((Modifier) this.second, (ProvidableCompositionLocal) this.first, (Function5) this.third, (Function2) this.fourth, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableLambdaImpl.j((ComposableLambdaImpl) this.first, this.second, this.third, this.fourth, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any kind outside 0 to 4 lands here, not only 5.
                WalletContentKt.WalletContent((WalletCallbacks) this.first, (Wallet) this.second, (Function0) this.third, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposeLambdaDispatch(Modifier modifier, ProvidableCompositionLocal compositionLocal, Function5 function5, Function2 function2, int changedFlags) {
        // The composition local goes to first and the modifier to second, matching the casts in
        // case 3.
        this.kind = 3;
        this.second = modifier;
        this.first = compositionLocal;
        this.third = function5;
        this.fourth = function2;
        this.changedFlags = changedFlags;
    }

    public ComposeLambdaDispatch(Modifier modifier, Function2 function2, Function1 function1, Function4 function4, int changedFlags) {
        // Case 2 reads the modifier from second, the Function1 from first, the Function4 from
        // third and the Function2 from fourth, which is why these assignments cross over.
        this.kind = 2;
        this.second = modifier;
        this.fourth = function2;
        this.first = function1;
        this.third = function4;
        this.changedFlags = changedFlags;
    }
}
