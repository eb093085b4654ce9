/*
 * Function1 over a PagerState whose argument type depends on mode: mode 0 takes a Float for
 * PagerState.b, and any other mode takes a NestedPrefetchScope for PagerState.d.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function1;

public final class PagerPrefetchFunction implements Function1 {
    public final int mode;
    public final PagerState state;

    public PagerPrefetchFunction(PagerState pagerState, int i) {
        this.mode = i;
        this.state = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // A non-Float argument throws ClassCastException, and a null one throws
                // NullPointerException on unboxing.
                float floatValue = ((Float) obj).floatValue();
                return PagerState.b(state, floatValue);
            default:
                return PagerState.d(state, (NestedPrefetchScope) obj);
        }
    }
}
