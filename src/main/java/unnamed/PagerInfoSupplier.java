/*
 * Function0 that reads one integer from a PagerState on each invoke and returns it boxed. The kind
 * fixed at construction picks which of five static accessors supplies the value.
 */
package unnamed;

import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerInfoSupplier implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    public PagerInfoSupplier(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int value;
        switch (kind) {
            case 0:
                value = LazyLayoutPagerKt.b(pagerState);
                break;
            case 1:
                value = LazyLayoutPagerKt.a(pagerState);
                break;
            case 2:
                value = PagerState.e(pagerState);
                break;
            case 3:
                value = PagerState.c(pagerState);
                break;
            // Every kind other than 0 to 3, negative ones included, uses this accessor.
            default:
                value = PagerState.a(pagerState);
                break;
        }
        return Integer.valueOf(value);
    }
}
