/*
 * Captures every argument of one menu composable call so that it can be replayed later as a
 * two-argument function taking a Composer and an Integer change mask. $variant 0 forwards the
 * stored values to AndroidMenu_androidKt.c, and any other value forwards them to MenuKt.b. Both
 * targets receive the same arguments in the same order, with the live composer and mask appended
 * last. All fields are final and set once in the constructor, so each replay passes identical
 * captured values.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.AndroidMenu_androidKt;
import androidx.compose.material.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MenuLambda implements Function2 {
   public final int $variant;
   public final Function0 $onCancel;
   public final Modifier $modifier;
   public final boolean $enabled;
   public final PaddingValues $cancelButton;
   public final MutableInteractionSource $nextButton;
   public final Function3 $content;
   public final int $priority;
   public final int $percentComplete;

   public MenuLambda(Function0 onCancel, Modifier modifier, boolean enabled, PaddingValues cancelButton, MutableInteractionSource nextButton, Function3 content, int priority, int percentComplete, int variant) {
      this.$variant = variant;
      this.$onCancel = onCancel;
      this.$modifier = modifier;
      this.$enabled = enabled;
      this.$cancelButton = cancelButton;
      this.$nextButton = nextButton;
      this.$content = content;
      this.$priority = priority;
      this.$percentComplete = percentComplete;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer and change mask arrive untyped and are cast to Composer and Integer, which
      // throws if the caller passes other types.
      switch(this.$variant) {
      case 0:
         return AndroidMenu_androidKt.c(this.$onCancel, this.$modifier, this.$enabled, this.$cancelButton, this.$nextButton, this.$content, this.$priority, this.$percentComplete, (Composer) composer, (Integer) changed);
      default:
         return MenuKt.b(this.$onCancel, this.$modifier, this.$enabled, this.$cancelButton, this.$nextButton, this.$content, this.$priority, this.$percentComplete, (Composer) composer, (Integer) changed);
      }
   }
}
