/*
 * Function2 that captures every argument of an icon toggle button call. When invoked with a
 * Composer and an Integer flag value, it forwards all of them to one of four IconButtonKt entry
 * points chosen by kind and returns that call's result as is. Both constructors fill the same
 * fields.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconToggleButtonContent implements Function2 {
   public final boolean checked;
   public final Function1 onCheckedChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final IconToggleButtonColors colors;
   public final MutableInteractionSource interactionSource;
   public final Shape shape;
   public final Function2 content;
   /**
    * changed and changed1 are passed through untouched to the chosen call, alongside the flags
    * given to invoke.
    */
   public final int changed;
   public final int changed1;
   /**
    * Selects the target: 0, 1 and 2 map to p, f and b, and every other value maps to j.
    */
   public final int kind;

   public IconToggleButtonContent(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, IconToggleButtonColors colors, MutableInteractionSource interactionSource, Shape shape, Function2 content, int changed, int changed1, int kind) {
      this.kind = kind;
      this.checked = checked;
      this.onCheckedChange = onCheckedChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.kind) {
      case 0:
         return IconButtonKt.p(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, this.changed, this.changed1, (Composer)composer, (Integer)flags);
      case 1:
         return IconButtonKt.f(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, this.changed, this.changed1, (Composer)composer, (Integer)flags);
      case 2:
         return IconButtonKt.b(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, this.changed, this.changed1, (Composer)composer, (Integer)flags);
      default:
         return IconButtonKt.j(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.shape, this.content, this.changed, this.changed1, (Composer)composer, (Integer)flags);
      }
   }

   /**
    * Takes shape before colors, unlike the first constructor. Because Shape and
    * IconToggleButtonColors are different types, the compiler picks the overload from the argument
    * types.
    */
   public IconToggleButtonContent(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Shape shape, IconToggleButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int changed, int changed1, int kind) {
      this.kind = kind;
      this.checked = checked;
      this.onCheckedChange = onCheckedChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.shape = shape;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }
}
