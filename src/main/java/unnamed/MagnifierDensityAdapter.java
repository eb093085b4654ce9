/*
 * Adapts a text-field magnifier node to a one-argument function. Kind 0 passes a Density to b,
 * every other kind passes a DpSize to a, and the result is returned.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function1;

public final class MagnifierDensityAdapter implements Function1 {
    public final TextFieldMagnifierNodeImpl28 magnifier;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast without a check, so a value of the other type throws
                // ClassCastException.
                return TextFieldMagnifierNodeImpl28.b(this.magnifier, (Density) obj);
            default:
                return TextFieldMagnifierNodeImpl28.a(this.magnifier, (DpSize) obj);
        }
    }

    public MagnifierDensityAdapter(TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28, int i) {
        this.kind = i;
        this.magnifier = textFieldMagnifierNodeImpl28;
    }
}
