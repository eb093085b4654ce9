/*
 * Restart callback for Compose recomposition. When invoked with a Composer, it calls the
 * AccountRouteContent composable chosen by kind, passing the stored long value and the stored
 * change flags with bit 0 set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeRestartWrapper implements Function2 {
    public final int kind;
    /**
     * Passed unchanged to whichever composable kind selects.
     */
    public final long value;
    /**
     * Change flags captured from the original call; the low bit is forced on at each invoke.
     */
    public final int changed;

    public RecomposeRestartWrapper(long value, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The next line casts the second argument to Integer only to check its type, so a null or
        // non-Integer argument throws; its value is otherwise unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // changed | 1 sets bit 0, e.g. 6 becomes 7, before
                // RecomposeScopeImplKt.updateChangedFlags adjusts the flags; kinds 1 to 7 below
                // and the default do the same.
                AccountRouteContent.Header(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                AccountRouteContent.Title(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                AccountRouteContent.Avatar(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                AccountRouteContent.Details(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                AccountRouteContent.Status(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                AccountRouteContent.Actions(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                AccountRouteContent.Summary(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                AccountRouteContent.Settings(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 to 7 renders Footer.
            default:
                AccountRouteContent.Footer(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
