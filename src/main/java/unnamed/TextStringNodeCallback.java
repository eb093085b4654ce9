/*
 * One-argument callback bound to a TextStringSimpleNode whose kind picks the input. It forwards a
 * List (kind 0), an AnnotatedString (kind 1) or, for any other kind, an unboxed boolean to a
 * static method together with the node. It returns that method's result boxed as a Boolean.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextStringNodeCallback implements Function1 {
    public final int kind;
    public final TextStringSimpleNode node;

    public TextStringNodeCallback(TextStringSimpleNode textStringSimpleNode, int i) {
        this.kind = i;
        this.node = textStringSimpleNode;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = TextStringSimpleNode.e(this.node, (List) obj);
                break;
            case 1:
                result = TextStringSimpleNode.d(this.node, (AnnotatedString) obj);
                break;
            default:
                result = TextStringSimpleNode.a(this.node, ((Boolean) obj).booleanValue());
                break;
        }
        return Boolean.valueOf(result);
    }
}
