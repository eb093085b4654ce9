/*
 * Function2 that calls a Text composable function with a captured TextStyle, content lambda and
 * changed value, plus the Composer and integer flags it receives.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {

   public final int variant;
   public final TextStyle style;
   public final Function2 content;
   public final int changed;


   public TextComposable(TextStyle style, Function2 content, int changed, int variant) {
      this.variant = variant;
      this.style = style;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Variant 0 targets the Material 3 TextKt, and any other value targets the Material TextKt.
      // In both, the first argument is cast to Composer and the second is unboxed from Integer, so
      // arguments of other types fail with ClassCastException.
      switch(this.variant) {
      case 0:
         TextStyle material3Style = this.style;
         Function2 material3Content = this.content;
         int material3Changed = this.changed;
         Composer material3Composer = (Composer)composerArg;
         int material3Flags = ((Integer)changedArg).intValue();
         return TextKt.d(material3Style, material3Content, material3Changed, material3Composer, material3Flags);
      default:
         TextStyle materialStyle = this.style;
         Function2 materialContent = this.content;
         int materialChanged = this.changed;
         Composer materialComposer = (Composer)composerArg;
         int materialFlags = ((Integer)changedArg).intValue();
         return androidx.compose.material.TextKt.i(materialStyle, materialContent, materialChanged, materialComposer, materialFlags);
      }
   }
}
