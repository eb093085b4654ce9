/*
 * A two-argument composable callback that keeps a selection state and a position and, on invoke,
 * forwards them with the composer and the changed flags to one of two BasicTextFieldKt functions
 * chosen by mode.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BasicTextFieldInvoker implements Function2 {
   public final int mode;
   public final TextFieldSelectionState state;
   public final int position;

   public BasicTextFieldInvoker(TextFieldSelectionState state, int position, int mode) {
      this.mode = mode;
      this.state = state;
      this.position = position;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int currentMode = this.mode;
      // The second argument must be a non-null Integer, or the cast and unboxing throw.
      int changed = (Integer)changedArg;
      Composer composer = (Composer)composerArg;
      switch(currentMode) {
      case 0:
         return BasicTextFieldKt.d(this.state, this.position, composer, changed);
      default:
         return BasicTextFieldKt.c(this.state, this.position, composer, changed);
      }
   }
}
