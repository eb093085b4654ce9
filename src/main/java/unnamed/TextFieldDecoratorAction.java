/*
 * Function0 that, when invoked, calls TextFieldDecoratorModifierNode.q with its node and index if
 * kind is 0, and TextFieldDecoratorModifierNode.y with the same arguments for any other kind.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;

import kotlin.jvm.functions.Function0;

public final class TextFieldDecoratorAction implements Function0 {

  public final int kind;

  public final int index;

  public final TextFieldDecoratorModifierNode node;

  public TextFieldDecoratorAction(final TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, final int index, final int kind) {
	  this.kind = kind;
	  node = textFieldDecoratorModifierNode;
	  this.index = index;
  }

  @Override
  public final Object invoke() {
	  
	  switch(this.kind) {
	  case 0:
	  	   return TextFieldDecoratorModifierNode.q(node, (index));
	  // Any nonzero kind takes this path.
	  default:
		   return TextFieldDecoratorModifierNode.y(node, (index));
	  }
  }
}
