/*
 * Zero-argument function that passes its LazyListState and CoroutineScope to one of four
 * DatePickerKt or DateRangePickerKt helpers chosen by kind and returns that helper's result.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PickerFunction implements Function0 {

    public final int kind;
    public final LazyListState state;
    public final CoroutineScope scope;

    public PickerFunction(LazyListState state, CoroutineScope scope, int kind) {
        this.kind = kind;
        this.state = state;
        this.scope = scope;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public PickerFunction(CoroutineScope scope, LazyListState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        switch (i) {
            // Any kind other than 0, 1 or 2, including a negative one, takes this branch.
            default:
                return DateRangePickerKt.h(state, scope);
            case 0:
                return DatePickerKt.r(state, scope);
            case 1:
                return DatePickerKt.B(state, scope);
            case 2:
                return DateRangePickerKt.c(state, scope);
        }
    }
}
