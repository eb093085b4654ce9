/*
 * Zero-argument callback that binds a ModalBottomSheetState and a CoroutineScope to one of four
 * ModalBottomSheetKt functions. The variant chooses i for 0, c for 1, g for 2 and h for any other
 * value. invoke returns whatever the chosen function returns.
 */
package unnamed;

import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ModalSheetAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;

    public ModalSheetAction(ModalBottomSheetState modalBottomSheetState, CoroutineScope coroutineScope, int i) {
        this.variant = i;
        this.sheetState = modalBottomSheetState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        ModalBottomSheetState modalBottomSheetState = this.sheetState;
        CoroutineScope coroutineScope = this.scope;
        // Both captured values are read before the switch and passed unchanged to the chosen
        // function; for example, variant 7 calls h.
        switch (this.variant) {
            case 0:
                return ModalBottomSheetKt.i(modalBottomSheetState, coroutineScope);
            case 1:
                return ModalBottomSheetKt.c(modalBottomSheetState, coroutineScope);
            case 2:
                return ModalBottomSheetKt.g(modalBottomSheetState, coroutineScope);
            default:
                return ModalBottomSheetKt.h(modalBottomSheetState, coroutineScope);
        }
    }
}
