/*
 * Function1 that forwards its argument, together with the stored TextFieldSelectionManager, to one
 * of two static methods chosen by kind.
 */
package unnamed;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class SelectionManagerCallback implements Function1 {
    public final TextFieldSelectionManager manager;
    public final int kind;

    public SelectionManagerCallback(TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.kind = i;
        this.manager = textFieldSelectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 treats the argument as a DisposableEffectScope and calls CoreTextFieldKt.t; any
        // other value treats it as LayoutCoordinates and calls TextFieldSelectionManager.b, so a
        // mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CoreTextFieldKt.t(this.manager, (DisposableEffectScope) obj);
            default:
                return TextFieldSelectionManager.b(this.manager, (LayoutCoordinates) obj);
        }
    }
}
