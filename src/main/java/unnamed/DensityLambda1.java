/*
 * Turns one Density and a case number into a Function1 that converts its argument using that
 * density. Four of the five branches cast the argument to Float and unbox it, while kind 3 takes a
 * FontVariation.Setting instead.
 */
package unnamed;

import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.BottomSheetState;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material3.SwipeToDismissBoxDefaults;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class DensityLambda1 implements Function1 {
    public final int kind;
    public final Density density;

    public DensityLambda1(Density density, int value) {
        this.kind = value;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 4 and every value outside 0 to 3 fall to the default branch. The argument must
        // match the branch's expected type or the cast throws.
        switch (this.kind) {
            case 0:
                return BottomDrawerState.b(this.density, ((Float) obj).floatValue());
            case 1:
                return BottomSheetState.a(this.density, ((Float) obj).floatValue());
            case 2:
                return ModalBottomSheetState.b(this.density, ((Float) obj).floatValue());
            case 3:
                return PlatformFontVariationSettings_androidKt.a(this.density, (FontVariation.Setting) obj);
            default:
                return SwipeToDismissBoxDefaults.a(this.density, ((Float) obj).floatValue());
        }
    }
}
