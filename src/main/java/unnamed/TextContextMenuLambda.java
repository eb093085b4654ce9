/*
 * A two-argument Kotlin function that takes a Composer and an Integer. It forwards them, together
 * with the stored provider, Function0 and flags, to a static BasicTextContextMenuProvider
 * function: b when mode is 0, a otherwise. The result is returned unchanged.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContextMenuLambda implements Function2 {

    public final int mode;
    public final BasicTextContextMenuProvider provider;
    public final Function0 function;
    public final int flags;

    /**
     * The third constructor argument is stored as flags and the fourth as mode.
     */
    public TextContextMenuLambda(BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.provider = basicTextContextMenuProvider;
        this.function = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0:
                return BasicTextContextMenuProvider.b(this.provider, this.function, this.flags, composer, intValue);
            default:
                return BasicTextContextMenuProvider.a(this.provider, this.function, this.flags, composer, intValue);
        }
    }
}
