/*
 * Two-argument composable callback that forwards the captured state, modifier, colors and index,
 * together with the Composer and an Integer, to one of three TimePickerKt functions chosen by
 * kind.
 */
package unnamed;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class  TimePickerLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final TimePickerState state;
    public final TimePickerColors colors;
    public final int index;

    public TimePickerLambda(Modifier modifier, TimePickerState timePickerState, TimePickerColors timePickerColors, int index, int kind) {
   this.kind = kind;
      this.modifier = modifier;
      this.state = timePickerState;
      this.colors = timePickerColors;
      this.index = index;
   }

    /**
     * Fixes kind at 1 and takes colors before state in its parameters; the resulting fields match
     * the first constructor called with kind 1.
     */
    public TimePickerLambda(Modifier modifier, TimePickerColors timePickerColors, TimePickerState timePickerState, int index) {
        this.kind = 1;
        this.modifier = modifier;
        this.colors = timePickerColors;
        this.state = timePickerState;
        this.index = index;
  }

   @Override
   public final Object invoke(Object composer, Object i) {
      // Kind 0 calls K, kind 1 calls i, and any other kind calls e. The second argument is unboxed
      // as an Integer, so null throws NullPointerException.
      switch (this.kind) {
         case 0:
            return TimePickerKt.K(this.state, this.modifier, this.colors, (Composer)composer, this.index, ((Integer)i).intValue());
         case 1:
            return TimePickerKt.i(this.state, this.modifier, this.colors, (Composer)composer, this.index, ((Integer)i).intValue());
         default:
            return TimePickerKt.e(this.state, this.modifier, this.colors, (Composer)composer, this.index, ((Integer)i).intValue());
      }
   }
}
