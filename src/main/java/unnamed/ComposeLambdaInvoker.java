/*
 * Two-argument Kotlin function that replays a stored composable call, taking the Composer and an
 * Integer flag value at invoke time. The target, nine arguments and changed value are captured at
 * construction. kind chooses the call: 0 passes them to ComposableLambdaImpl.i with the target,
 * and any other value casts them to date range picker parameter types for DateRangePickerKt.b.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ComposeLambdaInvoker implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    /**
     * Passed unchanged just before the Composer in either call.
     */
    public final int changed;
    public final int kind;
    public final Object target;

    public ComposeLambdaInvoker(Object target, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.target;
                // invoke's first argument must be a Composer and its second a boxed Integer. A
                // wrong type throws ClassCastException, and a null second argument throws
                // NullPointerException on unboxing.
                Composer composer = (Composer) arg1;
                return ComposableLambdaImpl.i(composableLambdaImpl, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.changed, composer, ((Integer) arg2).intValue());
            default:
                // These casts fix the types that arg1 through arg9 must have on this path: two
                // Longs, then a Function2 and a Function1, followed by calendar, range, formatter,
                // selectable-dates and color objects. A mismatch fails only when invoke runs, not
                // at construction.
                return DateRangePickerKt.b((LazyListState) this.target, (Long) this.arg1, (Long) this.arg2, (Function2) this.arg3, (Function1) this.arg4, (CalendarModel) this.arg5, (IntRange) this.arg6, (DatePickerFormatter) this.arg7, (SelectableDates) this.arg8, (DatePickerColors) this.arg9, this.changed, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
