/*
 * Function2 that captures text field state and colours. When invoked with a Composer and an
 * Integer, it forwards all of them to a static TextFieldDefaults function and returns its result.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextFieldDefaultsLambda implements Function2 {

   public final boolean enabled;
   public final boolean isError;
   public final InteractionSource interactionSource;
   public final TextFieldColors colors;


   public TextFieldDefaultsLambda(TextFieldColors colors, boolean enabled, boolean isError, InteractionSource interactionSource) {
      this.enabled = enabled;
      this.isError = isError;
      this.interactionSource = interactionSource;
      this.colors = colors;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      boolean enabled = this.enabled;
      boolean isError = this.isError;
      InteractionSource interactionSource = this.interactionSource;
      TextFieldColors colors = this.colors;
      Composer composer = (Composer)composerArg;
      int changed = ((Integer)changedArg).intValue();
      // The constructor takes colors first, but here colors is passed fourth, after enabled,
      // isError and interactionSource; keep both orders in step when changing either.
      return TextFieldDefaults.e(enabled, isError, interactionSource, colors, composer, changed);
   }
}
