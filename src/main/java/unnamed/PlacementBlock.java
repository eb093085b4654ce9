/*
 * Compose placement lambda that places one Placeable with a float offset by delegating to
 * BackdropScaffoldKt. variant 0 calls c and any other value calls p, each given the PlacementScope
 * passed to invoke.
 */
package unnamed;

import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlacementBlock implements Function1 {
    // Selects which placement function runs
    public final int variant;
    public final Placeable placeable;
    public final float offset;

    /**
     * The argument order differs from the field order: variant comes last.
     */
    public PlacementBlock(Placeable placeable, float offset, int variant) {
        this.variant = variant;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    Placeable.PlacementScope scope = (Placeable.PlacementScope) o;
                    return BackdropScaffoldKt.c(placeable, offset, scope);
                }
            default:
                {
                    Placeable.PlacementScope scope = (Placeable.PlacementScope) o;
                    return BackdropScaffoldKt.p(placeable, offset, scope);
                }
        }
    }
}
