/*
 * Zero-argument callback that, when invoked, passes its captured ContextMenuState to one of three
 * CommonContextMenuAreaKt functions chosen by kind and returns that function's result.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.CommonContextMenuAreaKt;

import kotlin.jvm.functions.Function0;

public final class ContextMenuStateSupplier implements Function0 {
    public final int kind;
    public final ContextMenuState state;
    public ContextMenuStateSupplier(ContextMenuState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kinds 0 and 1 each pick their own function; every other value, negatives included, falls
        // to the default branch.
        switch (this.kind) {
            case 0: {
                return CommonContextMenuAreaKt.b(this.state);
            }
            case 1: {
                return CommonContextMenuAreaKt.h(this.state);
            }
            default: {
                return CommonContextMenuAreaKt.a(this.state);
            }
        }
    }
}
