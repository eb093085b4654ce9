/*
 * Runs one of two tooltip actions on a stored BasicTooltipState inside a CoroutineScope. The
 * constructor's argument order sets the kind: state first gives kind 0, which calls
 * BasicTooltipKt.h, and scope first gives kind 1, which calls BasicTooltipKt.b.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class TooltipDelayAction implements Function0 {
   // Selects which tooltip action this lambda runs.
   public final int kind;
   public final BasicTooltipState state;
   public final CoroutineScope scope;

   /**
    * State before scope fixes kind 0.
    */
   public TooltipDelayAction(BasicTooltipState state, CoroutineScope scope) {
      this.kind = 0;
      this.state = state;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return BasicTooltipKt.h(this.state, this.scope);
         default: {
            CoroutineScope scope = this.scope;
            return BasicTooltipKt.b(this.state, scope);
         }
      }
   }

   /**
    * Scope before state fixes kind 1; swapping the arguments changes which action runs.
    */
   public TooltipDelayAction(CoroutineScope scope, BasicTooltipState state) {
      this.kind = 1;
      this.scope = scope;
      this.state = state;
   }
}
