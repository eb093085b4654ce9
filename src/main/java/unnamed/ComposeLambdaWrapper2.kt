/*
 * Holds one Function0 and an index, and acts as a three-argument function whose body the index
 * picks. Index 0 gives content in an AnimatedVisibilityScope, 1 gives a lazy list item, and 2
 * gives a composed Modifier that makes its receiver clickable. Any other index gives a layout
 * measure step. Every branch passes the wrapped function on, as a click action or to a delegate.
 * Arguments are cast to the types each branch expects, so a caller must pair the index with
 * matching arguments or the cast throws.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.internal.j
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Composable lambdas sharing one class; [index] selects the body.
 */
class ComposeLambdaWrapper2(
    val wrapped: Function0<Unit>,
    val index: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> {
                // AnimatedVisibility content uses AnimatedVisibilityScope
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Trace events run only while a trace is recording, and each start is paired with
                // the end after the content call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -792751611, changed, -1,
                        "com.valtatix.appkit.ui.routes.account.chain_redirect.ChainSwitchRedirectScreen.<anonymous>.<anonymous> (ChainSwitchRedirect.kt:92)"
                    )
                }
                val onClick = wrapped
                val invalid = composer.changed(onClick)
                var callback = composer.rememberedValue()
                // The callback is remembered in the composition and rebuilt only when wrapped
                // differs from the last composition or nothing is stored yet (Composer.Empty), so
                // recompositions with the same wrapped reuse one FunctionWrapper.
                if (invalid || callback === Composer.Empty) {
                    callback = FunctionWrapper(onClick, 5)
                    composer.updateRememberedValue(callback)
                }
                ChainRedirectContent.ClickableContent(null, null, callback as Function0<*>, composer, 0, 3)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            1 -> {
                // LazyItem content uses LazyItemScope
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Under mask 0x11, changed = 16 yields 16, which lets the composer skip to the
                // group end. Changed = 17 or 0 yields another value, so the item runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1963915315, changed, -1,
                            "com.zalveria.android.feature.discover.coin.list.presentation.compose.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CoinListScreen.kt:248)"
                        )
                    }
                    CoinListComponents.ActionItem(wrapped, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                // Modifier.clickable() uses Modifier
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // This branch returns a Modifier instead of emitting UI, and its replace group
                // start and end must stay paired on every path.
                composer.startReplaceGroup(-1671918223)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1671918223, changed, -1,
                        "com.valtatix.modal.ui.components.common.roundedClickable.<anonymous> (Modifiers.kt:17)"
                    )
                }
                val clickableModifier = modifier.clickable(enabled = true, onClick = wrapped)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                clickableModifier
            }

            else -> {
                // Any index other than 0 to 2 lands here: the arguments are taken as measure
                // scope, measurable and constraints, and whatever j returns is the result.
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                j(wrapped, measureScope, measurable, constraints)
            }
        }
    }
}
