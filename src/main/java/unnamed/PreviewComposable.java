/*
 * Function2 that replays one of four spacer composables with a stored size and changed mask when
 * Compose invokes it with a Composer. kind picks the call: 0 and 2 use the horizontal and vertical
 * spacers from Spacers, 1 and 3 the vertical and horizontal ones from SpacerPreviews.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewComposable implements Function2 {
    public final int kind;
    public final float size;
    public final int changedFlags;

    public PreviewComposable(float size, int changedFlags, int kind) {
        this.kind = kind;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // ORing 1 into the mask before updateChangedFlags forces the restarted call to run
                // instead of skipping.
                Spacers.HorizontalSpacer(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                SpacerPreviews.VerticalSpacer(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Spacers.VerticalSpacer(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SpacerPreviews.HorizontalSpacer(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
