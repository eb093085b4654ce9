/*
 * One-argument function that casts its argument to Throwable. It passes that Throwable, with the
 * stored sheet state and onDismiss callback, to a ModalBottomSheetKt helper picked by kind.
 */
package unnamed;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModalSheetErrorHandler implements Function1 {
    public final int kind;
    public final SheetState sheetState;
    public final Function0 onDismiss;

    public ModalSheetErrorHandler(SheetState sheetState, Function0 function0, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 falls through to q after the switch; any other kind calls k.
        switch (this.kind) {
            default: {
                return ModalBottomSheetKt.k(this.sheetState, this.onDismiss, (Throwable)object);
            }
            case 0: 
        }
        return ModalBottomSheetKt.q(this.sheetState, this.onDismiss, (Throwable)object);
    }
}
