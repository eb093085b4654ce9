/*
 * Two-argument function that runs one of three fixed calls, picked by switchIndex, on four
 * captured objects and a captured flag. Index 0 draws composable content: it animates between
 * values of the screen held in a State and fills each with a content lambda built from the
 * captured navigation controller, callback, flag and content state. Index 1 forwards the captures
 * plus the Composer and change mask to ChipKt.g. Any other index forwards them plus a pointer
 * change and an offset to TextFieldSelectionState.h. The meaning of each captured slot therefore
 * depends on the index, and the casts in invoke fail if the two disagree.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.material.ChipColors;
import androidx.compose.material.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DelegatingFunction2 implements Function2 {
    public final int switchIndex;
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;
    public final Object capturedD;
    public final boolean capturedFlag;
    /**
     * Always takes the default branch of invoke, since switchIndex is fixed at 2.
     */
    public DelegatingFunction2(TextOffsetProvider textOffsetProvider, TextFieldSelectionState textFieldSelectionState, Handle handle, TextOffsetProvider textOffsetProvider2, boolean z) {
        switchIndex = 2;
        this.capturedA = textOffsetProvider;
        this.capturedB = textFieldSelectionState;
        this.capturedC = handle;
        this.capturedD = textOffsetProvider2;
        this.capturedFlag = z;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) arg1;
                int intValue = (Integer) arg2;
                // The composer decides from the low bits of the change mask whether this group
                // must run or can be skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1185654887, intValue, -1, "com.valtatix.appkit.ui.components.internal.AppKitComponent.<anonymous> (AppKitComponent.kt:99)");
                    }
                    AppKitScreen screen = (AppKitScreen) ((State) this.capturedA).getValue();
                    Alignment bottomCenter = Alignment.Companion.getBottomCenter();
                    // The transition lambda is created on first composition and then read back
                    // from the slot table, so recomposition hands AnimatedContent the same
                    // instance.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new LambdaDispatcher11(23);
                        composer.updateRememberedValue(remembered);
                    }
                    AnimatedContentKt.AnimatedContent(screen, null, (Function1) remembered, bottomCenter, "Root Animated content", null, ComposableLambdaKt.rememberComposableLambda(-1816544432, true, new AnimatedStateContent0((NavHostController) this.capturedB, (Function0) this.capturedC, this.capturedFlag, (AppKitContentState) this.capturedD), composer, 54), composer, 1600896, 34);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer keeps the previous output of this group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                return ChipKt.g((State) this.capturedA, (Function2) this.capturedB, (ChipColors) this.capturedC, this.capturedFlag, (Function3) this.capturedD, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                return TextFieldSelectionState.h((TextOffsetProvider) this.capturedA, (TextFieldSelectionState) this.capturedB, (Handle) this.capturedC, (TextOffsetProvider) this.capturedD, this.capturedFlag, (PointerInputChange) arg1, (Offset) arg2);
        }
    }
    /**
     * The flag comes before the fourth capture in this constructor's parameter list, unlike the
     * other constructor.
     */
    public DelegatingFunction2(State state, Object capturedB, Object capturedC, boolean capturedFlag, Object capturedD, int switchIndex) {
        this.switchIndex = switchIndex;
        this.capturedA = state;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
        this.capturedFlag = capturedFlag;
        this.capturedD = capturedD;
    }
}
