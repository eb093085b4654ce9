/*
 * Turns a drawer or sheet value into the result of a companion helper, carrying the density,
 * animation spec and change callback captured at construction. The constructor used fixes the
 * kind, and the kind decides which branch invoke takes.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.BottomDrawerValue;
import androidx.compose.material.BottomSheetState;
import androidx.compose.material.BottomSheetValue;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class BottomSheetStateFunction implements Function1 {
    public final int kind;
    public final Density density;
    public final AnimationSpec animationSpec;
    public final Function1 onValueChange;

    /**
     * The parameter order (density, spec, callback) selects kind 1, the sheet branch.
     */
    public BottomSheetStateFunction(Density density, AnimationSpec animationSpec, Function1 function1) {
        this.kind = 1;
        this.density = density;
        this.animationSpec = animationSpec;
        this.onValueChange = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The drawer branch passes the callback before the animation spec, the reverse of
                // the sheet branch below, and the argument must be a BottomDrawerValue or the cast
                // fails.
                return ((BottomDrawerState.Companion) null).b((BottomDrawerValue) obj, this.density, this.onValueChange, this.animationSpec);
            default:
                return ((BottomSheetState.Companion) null).b((BottomSheetValue) obj, this.density, this.animationSpec, this.onValueChange);
        }
    }

    /**
     * The parameter order (density, callback, spec) selects kind 0, the drawer branch.
     */
    public BottomSheetStateFunction(Density density, Function1 function1, AnimationSpec animationSpec) {
        this.kind = 0;
        this.density = density;
        this.onValueChange = function1;
        this.animationSpec = animationSpec;
    }
}
