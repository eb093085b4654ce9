/*
 * Wraps a call on one text field selection state as a Function0. kind picks one of nine static
 * functions spread over three classes, each given the stored state, and invoke returns whatever
 * that function returns.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;

import kotlin.jvm.functions.Function0;

public final class SelectionStateAccessor implements Function0 {
    public final int kind;
    public final TextFieldSelectionState state;

    public SelectionStateAccessor(TextFieldSelectionState textFieldSelectionState, int i) {
        this.kind = i;
        this.state = textFieldSelectionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached; each invoke runs the chosen call anew.
        switch (this.kind) {
            case 0:
                return BasicTextFieldKt.e(this.state);
            case 1:
                return BasicTextFieldKt.k(this.state);
            case 2:
                return BasicTextFieldKt.m(this.state);
            case 3:
                return TextFieldSelectionState.g(this.state);
            case 4:
                return TextFieldSelectionState.k(this.state);
            case 5:
                return TextFieldSelectionState.c(this.state);
            case 6:
                return TextFieldSelectionState_androidKt.a(this.state);
            case 7:
                return TextFieldSelectionState_androidKt.c(this.state);
            // Kind 8, and any value outside 0 to 7, reaches this call.
            default:
                return TextFieldSelectionState_androidKt.e(this.state);
        }
    }
}
