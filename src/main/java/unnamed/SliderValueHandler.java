/*
 * Function1 that feeds a new slider value, together with the callback holder and the
 * RangeSliderState, into SliderKt.x for mode 0 or SliderKt.m otherwise, and returns the boolean
 * result boxed.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;

import kotlin.jvm.functions.Function1;

public final class SliderValueHandler implements Function1 {
    public final int mode;
    public final CoroutineContextHolder callback;
    public final RangeSliderState sliderState;

    public SliderValueHandler(CoroutineContextHolder coroutineContextHolder, RangeSliderState rangeSliderState, int i) {
        this.mode = i;
        this.callback = coroutineContextHolder;
        this.sliderState = rangeSliderState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean x;
        switch (this.mode) {
            case 0:
                // The argument must be a non-null Float; anything else fails on the cast or the
                // unboxing.
                x = SliderKt.x(this.callback, this.sliderState, ((Float) obj).floatValue());
                return x;
            default:
                x = SliderKt.m(this.callback, this.sliderState, ((Float) obj).floatValue());
                return x;
        }
    }
}
