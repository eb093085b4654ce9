/*
 * Restart callback that calls AccountRouteContent.Content again with the captured seed, fraction
 * and flag values when Compose recomposes that group.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeAction implements Function2 {
    public final long seed;
    public final float fraction;
    public final int changed;
    public final int seedAndDefaultRes;

    public ComposeRecomposeAction(int i, int i2, float f, long j) {
        this.seed = j;
        this.fraction = f;
        this.changed = i;
        this.seedAndDefaultRes = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured changed flags are ORed with 1 and passed through updateChangedFlags before
        // the call, as Compose restart lambdas do.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AccountRouteContent.Content(this.seed, this.fraction, composer, updatedFlags, this.seedAndDefaultRes);
        return Unit.INSTANCE;
    }
}
