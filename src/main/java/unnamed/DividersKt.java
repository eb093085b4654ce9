/*
 * Composable that draws a Material divider in the divider color of the AppKit theme colors, inside
 * a restart group so Compose can recompose it on its own.
 */
package unnamed;

import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class DividersKt
{
    public static final void fullWidthDivider(Modifier modifier, Composer composer, final int n) {
        composer = composer.startRestartGroup(-1759774521);
        // ORing in 0x6 sets bits 1 and 2, so n2 & 0x3 is 2 or 3; the first shouldExecute argument
        // is true only when bit 0 of n is set, and otherwise the composer decides whether to skip.
        final int n2 = n | 0x6;
        if (composer.shouldExecute((n2 & 0x3) != 0x2, n2 & 0x1)) {
            final Modifier.Companion companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1759774521, n2, -1, "com.valtatix.appkit.ui.components.internal.commons.FullWidthDivider (Dividers.kt:8)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-901919385, 6, -1, "com.valtatix.appkit.ui.theme.AppKitTheme.<get-colors> (Theme.kt:23)");
            }
            // consume reads the colors provided through AppKitThemeLocal.localColors in the
            // enclosing composition.
            final AppKitColors colors = (AppKitColors)composer.consume(AppKitThemeLocal.localColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            DividerKt.Divider_oMI9zvI(companion, colors.divider, 0.0f, 0.0f, composer, n2 & 0xE, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The caller's modifier is replaced by Modifier.Companion, the same value the divider
            // was drawn with, before it is captured for a restart.
            modifier = companion;
        }
        else {
            composer.skipToGroupEnd();
        }
        // A non-null scope gets a ModifierRestartLambda holding the modifier and the original n,
        // not n2.
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ModifierRestartLambda(modifier, n, 1));
        }
    }
}
