/*
 * Holds the arguments of one PaywallExpScreenKt.MetricCard call so the Compose runtime can replay
 * it. invoke receives the Composer, ignores its own changed argument beyond unboxing it, and calls
 * MetricCard again with the stored values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
   public final String title;
   public final int size;
   public final String subtitle;
   public final String hint;
   public final String tag;
   public final long duration;
   public final float weight;
   public final int changedFlags;

   public ComposeInvoker(String title, int size, String subtitle, String hint, String tag, long duration, float weight, int changedFlags) {
      this.title = title;
      this.size = size;
      this.subtitle = subtitle;
      this.hint = hint;
      this.tag = tag;
      this.duration = duration;
      this.weight = weight;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      // Bit 0 is set on the stored flags before updateChangedFlags; for example, a stored 6
      // becomes 7 before the update.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      PaywallExpScreenKt.MetricCard(this.title, this.size, this.subtitle, this.hint, this.tag, this.duration, this.weight, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
