/*
 * Chains two Modifiers, skipping the wrapper when the second one is the empty Modifier.Companion.
 */
package unnamed;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

public abstract class ModifierKt {
   static {
      Modifier.Companion companion = Modifier.Companion;
   }

   public static Modifier combineModifiers(Modifier base, Modifier modifier) {
      Modifier result;
      // This is an identity check. A Companion second argument returns base as is. Anything else,
      // even when base itself is Companion, is wrapped with base first and modifier second.
      if (modifier == Modifier.Companion) {
         result = base;
      } else {
         result = new CombinedModifier(base, modifier);
      }

      return result;
   }

   public static Modifier combineModifiersCopy(Modifier base, Modifier modifier) {
      return combineModifiers(base, modifier);
   }
}
