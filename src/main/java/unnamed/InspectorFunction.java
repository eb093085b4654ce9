/*
 * A single Function1 that uses kind to pick one of four library helpers and calls it with the two
 * stored floats and the argument.
 */
package unnamed;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.DraggableAnchorsConfig;
import androidx.compose.material.DrawerKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

public final class InspectorFunction implements Function1 {
    public final int kind;
    public final float first;
    public final float second;

    /**
     * Parameters arrive as (first, second, kind), not in the order the fields are declared.
     */
    public InspectorFunction(float f, float f2, int i) {
        this.kind = i;
        this.first = f;
        this.second = f2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to DraggableAnchorsConfig, and kinds 1 and 2 cast it to
        // InspectorInfo for OffsetKt. Every other value, negatives included, falls to PaddingKt,
        // so an argument of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0:
                return DrawerKt.d(first, second, (DraggableAnchorsConfig) obj);
            case 1:
                return OffsetKt.c(this.first, this.second, (InspectorInfo) obj);
            case 2:
                return OffsetKt.a(this.first, this.second, (InspectorInfo) obj);
            default:
                return PaddingKt.a(this.first, this.second, (InspectorInfo) obj);
        }
    }
}
