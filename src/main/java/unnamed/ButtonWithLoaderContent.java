/*
 * Composable lambda that draws the loader button's content by forwarding loading, content and
 * color to ComposeFunctions.ButtonContent, and skips the body when the composer allows it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonWithLoaderContent implements Function2 {
    public final Function2 content;
    public final long color;
    public final boolean loading;

    public ButtonWithLoaderContent(boolean loading, Function2 content, long color) {
        this.loading = loading;
        this.content = content;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low two bits of the flags equal 2 when nothing changed; for example 2 gives false
        // and may skip, while 3 gives true and runs the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace start and end calls are paired, so each event that is started is ended
                // after ButtonContent.
                ComposerKt.traceEventStart(316581405, intValue, -1,
                        "com.valtatix.appkit.ui.routes.account.siwe_fallback.ButtonWithLoader.<anonymous> (SIWEFallbackRoute.kt:172)");
            }
            ComposeFunctions.ButtonContent(null, this.loading, this.content, this.color, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
