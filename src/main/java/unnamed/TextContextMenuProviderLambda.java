/*
 * Two-argument function that forwards its stored modifier, content and changed value, followed by
 * the Composer and Integer it is invoked with, to one of two static functions. The variant given
 * at construction picks the target.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextContextMenuProviderLambda implements Function2 {
    // Selects which provider invoke() delegates to.
    public final int variant;
    public final Modifier modifier;
    public final Function2 content;
    public final int changed;

    /**
     * The third constructor argument becomes changed and the fourth becomes the variant.
     */
    public TextContextMenuProviderLambda(Modifier modifier, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.content = function2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 calls DefaultTextContextMenuDropdownProvider_androidKt.i and any other value
        // PlatformDefaultTextContextMenuProviders_androidKt.a; the arguments must be a Composer
        // and an Integer or the casts throw ClassCastException.
        switch (this.variant) {
            case 0:
                return DefaultTextContextMenuDropdownProvider_androidKt.i(this.modifier, this.content, this.changed, (Composer) obj, (Integer) obj2);
            default:
                return PlatformDefaultTextContextMenuProviders_androidKt.a(this.modifier, this.content, this.changed, (Composer) obj, (Integer) obj2);
        }
    }
}
