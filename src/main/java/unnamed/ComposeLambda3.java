/*
 * Packs three two-argument callbacks into one Function2, chosen by kind, and each uses the same
 * target and flag. Kind 0 and the default branch are composable content bodies: they read the
 * Composer and its changed bits, then run or skip, and return Unit. Kind 1 instead forwards a
 * CoroutineContext and an Element, together with target and flag, to CoroutineContextKt.a and
 * returns its result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valtatix.appkit.ui.AppKitSheet;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;

public final class ComposeLambda3 implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * kind comes last in the parameter list and, being final, fixes the branch invoke takes for
     * the object's whole life.
     */
    public ComposeLambda3(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // (changed & 3) != 2 is false only when the low two bits are exactly 2. For
                // example, changed = 6 gives 6 & 3 = 2, so shouldExecute may return false and
                // skipToGroupEnd runs. changed = 3 gives 3, which forces execution.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Start and end trace events are both guarded by isTraceInProgress, so an end
                    // is emitted only alongside a start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-68087433, changed, -1, "com.valtatix.appkit.ui.AppKitSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (AppKitSheet.kt:70)");
                    }
                    ((AppKitSheet) this.target).g(this.flag, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                CoroutineContext addCoroutineContext = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // The argument pair has the shape of the operation passed to
                // CoroutineContext.fold, with CoroutineContext as the accumulator.
                return CoroutineContextKt.a((AreaShapeList) this.target, this.flag, addCoroutineContext, element);
            // Any kind other than 0 or 1 lands here.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-624201574, changed2, -1, "com.valtatix.appkit.ui.components.internal.commons.switch.PlatformTabRow.<anonymous>.<anonymous>.<anonymous> (PlatformTabRow.kt:77)");
                    }
                    PlatformTabRowContent.TabContent((ProgressState) this.target, this.flag, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
