/*
 * Function0 bound to a TimePickerState. Each invoke returns the result of one of four TimePickerKt
 * functions chosen by selector: 0, 1 and 2 pick f, b and j, and any other value picks F.
 */
package unnamed;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;

import kotlin.jvm.functions.Function0;

public final class TimePickerStateFunction implements Function0 {
    public final int selector;
    public final TimePickerState state;

    public TimePickerStateFunction(int selector, TimePickerState timePickerState) {
        this.selector = selector;
        this.state = timePickerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        TimePickerState timePickerState = this.state;
        switch (selector) {
            case 0:
                return TimePickerKt.f(timePickerState);
            case 1:
                return TimePickerKt.b(timePickerState);
            case 2:
                return TimePickerKt.j(timePickerState);
            default:
                return TimePickerKt.F(timePickerState);
        }
    }
}
