/*
 * Two composables that emit a Spacer fixed to a given width or height. Each marks whether its size
 * argument changed, skips the body when the composer allows it, and registers a SpacerUpdateLambda
 * for restarts. The two differ only in group key, modifier axis and lambda kind.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class SpacersKt {
    public static final void HorizontalSpacer(final float width, Composer composer, final int i) {
        Composer $this$Spacer_u24default = composer.startRestartGroup(-663299075);
        int $dirty = i;
        // When the caller left bits 6 clear, changed sets them to 4 if the width differs from last
        // time or 2 if it is the same.
        if (($dirty & 6) == 0) {
            $dirty |= $this$Spacer_u24default.changed(width) ? 4 : 2;
        }
        // ($dirty & 3) != 2 is false only when the width is known to be unchanged, which lets the
        // composer skip the body.
        if ($this$Spacer_u24default.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-663299075, $dirty, -1, "com.valtatix.modal.ui.components.common.HorizontalSpacer (Spacers.kt:17)");
                }
                SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, width), $this$Spacer_u24default, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        } else $this$Spacer_u24default.skipToGroupEnd();
        {
            // endRestartGroup returns null when nothing read in the group can trigger a recompose,
            // and then no restart lambda is registered.
            final ScopeUpdateScope Companion = $this$Spacer_u24default.endRestartGroup();
            if (Companion != null) {
                // Receives the caller's i rather than $dirty, with kind 0, while the vertical
                // spacer uses kind 2.
                Companion.updateScope(new SpacerUpdateLambda(width, i, 0));
            }
        }
    }

    public static final void VerticalSpacer(final float height, Composer composer, final int i) {
        Composer $this$Spacer_u24default = composer.startRestartGroup(-76469013);
        int $dirty = i;
        if (($dirty & 6) == 0) {
            $dirty |= $this$Spacer_u24default.changed(height) ? 4 : 2;
        }
        if ($this$Spacer_u24default.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-76469013, $dirty, -1, "com.valtatix.modal.ui.components.common.VerticalSpacer (Spacers.kt:12)");
                }
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, height), $this$Spacer_u24default, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        } else $this$Spacer_u24default.skipToGroupEnd();
        {
            final ScopeUpdateScope Companion = $this$Spacer_u24default.endRestartGroup();
            if (Companion != null) {
                Companion.updateScope(new SpacerUpdateLambda(height, i, 2));
            }
        }
    }
}
