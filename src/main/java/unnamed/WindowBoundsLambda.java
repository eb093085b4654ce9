/*
 * No-argument callback covering two dropdown-menu window-bound calculations, one for each Compose
 * material library. The constructor used fixes kind, and invoke casts the shared Object fields
 * back to that constructor's types.
 */
package unnamed;

import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.material.WindowBoundsCalculator;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.Ref;

import kotlin.jvm.functions.Function0;

public final class WindowBoundsLambda implements Function0 {
    public final int kind;

    /**
     * Kind 0: a material3 calculator with the reference held in a MutableState.
     */
    public WindowBoundsLambda(androidx.compose.material3.WindowBoundsCalculator windowBoundsCalculator, int minWidth, MutableState mutableState, MutableIntState mutableIntState) {
        this.kind = 0;
        this.calculator = windowBoundsCalculator;
        this.minWidth = minWidth;
        this.ref = mutableState;
        this.stateHolder = mutableIntState;
    }

    /**
     * Kind 1: a material calculator with a Ref; here the Ref comes before minWidth, unlike the
     * order in the other constructor.
     */
    public WindowBoundsLambda(WindowBoundsCalculator windowBoundsCalculator, Ref ref, int minWidth, MutableIntState mutableIntState) {
        this.kind = 1;
        this.calculator = windowBoundsCalculator;
        this.ref = ref;
        this.minWidth = minWidth;
        this.stateHolder = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                androidx.compose.material3.WindowBoundsCalculator windowBoundsCalculator = (androidx.compose.material3.WindowBoundsCalculator) this.calculator;
                return ExposedDropdownMenuKt.d(windowBoundsCalculator, this.minWidth, (MutableState) this.ref, this.stateHolder);
            default:
                return ExposedDropdownMenu_androidKt.h((WindowBoundsCalculator) this.calculator, (Ref) this.ref, this.minWidth, this.stateHolder);
        }
    }

    /**
     * Typed Object so that one field can hold either library's calculator; invoke relies on kind
     * to choose the matching cast.
     */
    public final Object calculator;
    public final int minWidth;
    public final Object ref;
    public final MutableIntState stateHolder;
}
