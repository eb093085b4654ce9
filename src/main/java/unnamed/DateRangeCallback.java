/*
 * Adapts a Long-taking callback into a call to DateRangeInputKt.c or DateRangeInputKt.a, chosen by
 * variant. Each call gets the stored $isDateSelectable and $intervalStart along with the argument.
 */
package unnamed;

import androidx.compose.material3.DateRangeInputKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateRangeCallback implements Function1 {
   public final int variant;
   public final Function2 $isDateSelectable;
   public final Long $intervalStart;

   public DateRangeCallback(Function2 function, Long intervalStart, int value) {
      this.variant = value;
      this.$isDateSelectable = function;
      this.$intervalStart = intervalStart;
   }

   @Override
   public final Object invoke(Object p0) {
      // Variant 0 selects c and every other value selects a. p0 is cast to Long, so an argument
      // that is neither Long nor null throws ClassCastException.
      switch(this.variant) {
      case 0:
         Long start = this.$intervalStart;
         return DateRangeInputKt.c(this.$isDateSelectable, start, (Long)p0);
      default:
         start = this.$intervalStart;
         return DateRangeInputKt.a(this.$isDateSelectable, start, (Long)p0);
      }
   }
}
