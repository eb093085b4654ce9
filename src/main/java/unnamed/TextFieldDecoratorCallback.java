/*
 * Zero-argument callback bound to one TextFieldDecoratorModifierNode. The mode given at
 * construction picks which of twelve static accessors of that node class invoke calls.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import kotlin.jvm.functions.Function0;

public final class TextFieldDecoratorCallback implements Function0 {
   public final int mode;
   public final TextFieldDecoratorModifierNode node;

   public TextFieldDecoratorCallback(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int i) {
      this.mode = i;
      // The node is fixed at construction, and every invoke passes this same node.
      this.node = textFieldDecoratorModifierNode;
   }

   @Override
   public final Object invoke() {
      // Modes 0 to 10 each map to one accessor. Any other value, including negatives and anything
      // above 10, falls through to k, so mode 11 and out-of-range modes give the same call.
      switch (this.mode) {
         case 0:
            return TextFieldDecoratorModifierNode.j(this.node);
         case 1:
            return TextFieldDecoratorModifierNode.r(this.node);
         case 2:
            return TextFieldDecoratorModifierNode.z(this.node);
         case 3:
            return TextFieldDecoratorModifierNode.a(this.node);
         case 4:
            return TextFieldDecoratorModifierNode.p(this.node);
         case 5:
            return TextFieldDecoratorModifierNode.t(this.node);
         case 6:
            return TextFieldDecoratorModifierNode.m(this.node);
         case 7:
            return TextFieldDecoratorModifierNode.i(this.node);
         case 8:
            return TextFieldDecoratorModifierNode.f(this.node);
         case 9:
            return TextFieldDecoratorModifierNode.s(this.node);
         case 10:
            return TextFieldDecoratorModifierNode.o(this.node);
         default:
            return TextFieldDecoratorModifierNode.k(this.node);
      }
   }
}
