/*
 * Zero-argument callback that passes its captured TextLinkScope to one of three functions chosen
 * by kind and returns the result.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextLinkScope;

import kotlin.jvm.functions.Function0;

public final class TextLinkStateProvider implements Function0 {
    public final int kind;
    public final TextLinkScope scope;
    public TextLinkStateProvider(TextLinkScope scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.Object result;
        // Kinds 0 and 1 call BasicTextKt functions; any other kind, negatives included, calls the
        // static l on TextLinkScope.
        switch (this.kind) {
            case 0: {
                result = BasicTextKt.e(this.scope);
                break;
            }
            case 1: {
                result = BasicTextKt.k(this.scope);
                break;
            }
            default: {
                result = TextLinkScope.l(this.scope);
                break;
            }
        }
        return result;
    }
}
