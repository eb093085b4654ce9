/*
 * Function0 bound to one SelectionController. On invoke it passes the controller to one of three
 * static SelectionController functions, chosen by the variant fixed at construction, and returns
 * the result.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionControllerFunction implements Function0 {

   public final int variant;
   public final SelectionController controller;


   public SelectionControllerFunction(SelectionController controller, int variant) {
      this.variant = variant;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      // 0 and 1 each select their own function, and every other value selects the third.
      switch(this.variant) {
      case 0:
         SelectionController first = this.controller;
         return SelectionController.a(first);
      case 1:
         SelectionController second = this.controller;
         return SelectionController.c(second);
      default:
         return SelectionController.b(this.controller);
      }
   }
}
