/*
 * Stores a flag, a RangeSliderState and an InteractionSource2, so they can later be passed to a
 * SliderKt helper as a one-argument function on a SemanticsPropertyReceiver. Variant 0 calls
 * SliderKt.h, and any other value calls SliderKt.f.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class RangeSliderSemanticsLambda implements Function1 {
  public final boolean $enabled;
  public final InteractionSource2 $interactionSource;
  public final int variant;
  public final RangeSliderState $state;

  public RangeSliderSemanticsLambda(boolean z, RangeSliderState rangeSliderState, InteractionSource2 interactionSource2, int i) {
    this.variant = i;
    this.$enabled = z;
    this.$state = rangeSliderState;
    this.$interactionSource = interactionSource2;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.variant) {
      case 0:
        return SliderKt.h(this.$enabled, this.$state, this.$interactionSource, (SemanticsPropertyReceiver) obj);
      default:
        return SliderKt.f(this.$enabled, this.$state, this.$interactionSource, (SemanticsPropertyReceiver) obj);
    }
  }
}
