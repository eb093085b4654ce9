/*
 * One-argument callback that places a captured Placeable at a captured offset by handing both,
 * with the PlacementScope it receives, to one of four Compose library helpers chosen by kind.
 */
package unnamed;

import androidx.compose.material.BottomNavigationKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final int kind;

    /**
     * Parameters come in offset, kind, placeable order, unlike the field order.
     */
    public PlacementLambda(int offset, int kind, Placeable placeable) {
        this.kind = kind;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 go to AccessibilityUtilKt, 2 to BottomNavigationKt, and any other value to
        // ProgressIndicatorKt; the helper's result is returned unchanged.
        switch(this.kind) {
            case 0: {
                int offset = this.offset;
                // obj must be a Placeable.PlacementScope, or the cast throws.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return AccessibilityUtilKt.e(this.placeable, offset, placementScope);
            }
            case 1: {
                int offset = this.offset;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return AccessibilityUtilKt.b(this.placeable, offset, placementScope);
            }
            case 2: {
                int offset = this.offset;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return BottomNavigationKt.g(this.placeable, offset, placementScope);
            }
            default: {
                int offset = this.offset;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return ProgressIndicatorKt.q(this.placeable, offset, placementScope);
            }
        }
    }

    public final Placeable placeable;
    public final int offset;
}
