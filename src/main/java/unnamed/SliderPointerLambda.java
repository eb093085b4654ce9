/*
 * A two-argument function that forwards a pointer change and a float position, together with the
 * stored anchored-drag state, to one of two Compose slider helpers chosen by variant.
 */
package unnamed;

import androidx.compose.material.SliderKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

public final class SliderPointerLambda implements Function2 {

    public final int variant;

    public final AnchoredDragAnchors sliderState;

    public SliderPointerLambda(AnchoredDragAnchors anchoredDraggableState, int variant) {
        this.variant = variant;
        this.sliderState = anchoredDraggableState;
    }

    @Override
    public final Object invoke(Object pressPoint, Object xPos) {
        return switch (this.variant) {
            // Variant 0 uses the material helper; every other value uses the material3 helper.
            // xPos must be a Float, or the cast throws.
            case 0 -> SliderKt.s(this.sliderState, (PointerInputChange) pressPoint, (Float) xPos);
            default ->
                    androidx.compose.material3.SliderKt.p(this.sliderState, (PointerInputChange) pressPoint, (Float) xPos);
        };
    }
}
