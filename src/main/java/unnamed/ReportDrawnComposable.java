/*
 * A composable lambda holder that forwards to one of two ReportDrawnKt entry points. Kind 0 calls
 * c and any other kind calls g, each with the stored block and key plus the composer and changed
 * value passed to invoke. The second argument is cast to Integer, so callers must pass a boxed
 * int.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportDrawnComposable
    implements Function2 {
    public final int kind;
    public final Function1 block;
    public final int key;

    public ReportDrawnComposable(
        final int key,
        final int kind,
        final Function1 block
    ) {
        this.kind = kind;
        this.block = block;
        this.key = key;
    }

    @Override
    public Object invoke(
        final Object composer,
        final Object changed
    ) {
        switch (this.kind) {
            case 0:
                return ReportDrawnKt.c(
                    this.block,
                    this.key,
                    (Composer) composer,
                    (Integer) changed
                );
            default:
                return ReportDrawnKt.g(
                    this.block,
                    this.key,
                    (Composer) composer,
                    (Integer) changed
                );
        }
    }
}
