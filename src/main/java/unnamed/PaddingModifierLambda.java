/*
 * Adapts a padding inspector call to a one-argument function of InspectorInfo. It passes the
 * captured left, top, right and bottom floats, in that order, to PaddingKt.b when kind is 0 and to
 * PaddingKt.c otherwise.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

public final class PaddingModifierLambda implements Function1 {
    public final int kind;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public PaddingModifierLambda(float left, float top, float right, float bottom, int kind) {
        this.kind = kind;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                float bottom = this.bottom;
                // The result of the chosen call is returned unchanged. An argument that is not an
                // InspectorInfo fails this cast with ClassCastException.
                InspectorInfo inspectorInfo = (InspectorInfo) obj;
                return PaddingKt.b(this.left, this.top, this.right, bottom, inspectorInfo);
            default:
                float bottom2 = this.bottom;
                InspectorInfo inspectorInfo2 = (InspectorInfo) obj;
                return PaddingKt.c(this.left, this.top, this.right, bottom2, inspectorInfo2);
        }
    }
}
