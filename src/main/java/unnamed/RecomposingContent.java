/*
 * Restart lambda that Compose calls to recompose loadingBorder with the size, content and changed
 * flags captured at the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposingContent implements Function2 {
   public final Function2 content;
   public final int $changed;
   public final float size;

   public RecomposingContent(float size, Function2 content, int changed) {
      this.size = size;
      this.content = content;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The changed value passed in is unboxed and ignored; the stored flags are reused with their
      // lowest bit set and passed through updateChangedFlags.
      CircleComposables.loadingBorder(this.size, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
      return Unit.INSTANCE;
   }
}
