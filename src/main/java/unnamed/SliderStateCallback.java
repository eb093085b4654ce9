/*
 * Function1 that takes a List and passes it, together with the stored Function0 and
 * SliderStateHolder, to the companion method a of either RangeSliderState or SliderState.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SliderStateCallback implements Function1 {
    public final int kind;
    public final Function0 invoke;
    public final SliderStateHolder scale;

    public SliderStateCallback(Function0 function0, SliderStateHolder sliderStateHolder, int i) {
        this.kind = i;
        this.invoke = function0;
        this.scale = sliderStateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects the RangeSliderState companion and any other value selects the
        // SliderState companion; both branches cast the argument to List, so a non-list throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                SliderStateHolder sliderStateHolder = this.scale;
                List list = (List) obj;
                return ((RangeSliderState.Companion) null).a(this.invoke, sliderStateHolder, list);
            }
            default: {
                SliderStateHolder sliderStateHolder2 = this.scale;
                List list2 = (List) obj;
                return ((SliderState.Companion) null).a(this.invoke, sliderStateHolder2, list2);
            }
        }
    }
}
