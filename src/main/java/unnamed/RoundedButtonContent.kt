/*
 * Draws the body of a styled button by bundling the text style and colors into a ButtonStyle and
 * calling the wrapped content with the row scope. The call is skipped when Compose reports nothing
 * changed.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.TextStyle

internal class RoundedButtonContent(
    private val content: (RowScope, ButtonStyle, Composer, Int) -> Unit,
    private val textStyle: TextStyle,
    private val contentColor: Long,
    private val backgroundColor: Long
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether the row scope changed since the last composition.
        if ((dirty and 6) == 0) {
            // Bits 1 and 2 encode the scope's change state. If neither is set,
            // composer.changed(scope) decides: 4 means changed and 2 means unchanged.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // For example, with changed 16 and an unchanged scope, dirty is 18 and the masked value
        // equals 18, so the body may be skipped. A changed scope sets 4 instead of 2, giving 16,
        // so the body runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2068728387,
                    dirty,
                    -1,
                    "com.valtatix.appkit.ui.components.internal.commons.button.StyledButton.<anonymous> (Button.kt:124)"
                )
            }
            // Only the scope's change bits are forwarded to content.
            content(scope, ButtonStyle(textStyle, contentColor, backgroundColor), composer, dirty and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
