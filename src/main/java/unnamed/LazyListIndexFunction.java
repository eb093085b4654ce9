/*
 * Supplies an int read from listState each time it is invoked. Mode 0 calls DatePickerKt.f and any
 * other mode calls the LazyLayoutSemanticState helper, and the result is boxed as an Integer.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerKt;

import kotlin.jvm.functions.Function0;

public final class LazyListIndexFunction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ LazyListState listState;

    public /* synthetic */ LazyListIndexFunction(LazyListState lazyListState, int i) {
        this.mode = i;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        int f;
        // Nothing is cached, so each invoke reflects the list state at that moment.
        switch (this.mode) {
            case 0:
                f = DatePickerKt.f(this.listState);
                break;
            default:
                f = LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a(this.listState);
                break;
        }
        return Integer.valueOf(f);
    }
}
