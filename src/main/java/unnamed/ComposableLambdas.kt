/*
 * Holds composable lambda bodies as one class that branches on kind, each receiving a Color, the
 * Composer and an Int of change flags. The companion keeps one shared instance per kind. Kinds 0
 * to 7 share one shape: optionally record whether the tint changed, ask composer.shouldExecute
 * whether to run, wrap the body in trace events only while tracing is on, and otherwise call
 * skipToGroupEnd. Kinds 0, 2 and 4 pass the received tint on to their content. Kinds 5 to 7 ignore
 * it and read a color from the theme instead. The else branch only casts a String and two
 * BigDecimals and returns Unit.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

class ComposableLambdas(
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val tint = p1 as Color
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 0x6 are both zero, the caller has not said whether the tint changed,
                // so composer.changed decides. The flags then get 0x4 if the tint value differs
                // from the last composition, or 0x2 if it is the same.
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.changed(tint.value.toLong())) 0x4 else 0x2
                }
                // The body is skipped only when changed masked with 0x13 is exactly 0x12. For
                // example, 0x12 (tint same) skips, while 0x14 masks to 0x10 and runs. Bit 0x1 is
                // passed separately to shouldExecute.
                if (composer.shouldExecute(changed and 0x13 != 0x12, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1504631598,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.account.account.ComposableSingletons\$AccountRouteKt.lambda\$-1504631598.<anonymous> (AccountRoute.kt:105)"
                        )
                    }
                    // Masking with 0xe forwards only the tint's bits, so 0x14 becomes 0x4 and
                    // progressIndicator learns whether its tint changed without checking again.
                    progressIndicator(tint, 0.dp, composer, changed and 0xe, 0x2)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When shouldExecute returns false, skipToGroupEnd keeps this group's previous
                    // output instead of running the body again.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                p1 as Color
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The tint is cast but unused, so only bits 0x11 are checked. A value of 0x10
                // skips the body, while 0x0 or 0x11 runs it.
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2051024239,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.account.account.ComposableSingletons\$AccountRouteKt.lambda\$-2051024239.<anonymous> (AccountRoute.kt:104)"
                        )
                    }
                    // emptyState is given a fixed Color(0UL) and flags of 0 instead of the
                    // received tint.
                    emptyState(Color(0UL), composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val tint = p1 as Color
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.changed(tint.value.toLong())) 0x4 else 0x2
                }
                if (composer.shouldExecute(changed and 0x13 != 0x12, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -366157527,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.components.internal.commons.button.ComposableSingletons\$ButtonKt.lambda\$-366157527.<anonymous> (Button.kt:36)"
                        )
                    }
                    // The tint and its forwarded bits go to buttonContent, using the same 0xe
                    // masking as kind 0.
                    buttonContent(tint, composer, changed and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                p1 as Color
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -259369359,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.connect.redirect.ComposableSingletons\$RedirectWalletScreenKt.lambda\$-259369359.<anonymous> (RedirectWalletScreen.kt:396)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val tint = p1 as Color
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.changed(tint.value.toLong())) 0x4 else 0x2
                }
                if (composer.shouldExecute(changed and 0x13 != 0x12, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -686639088,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.connect.redirect.ComposableSingletons\$RedirectWalletScreenKt.lambda\$-686639088.<anonymous> (RedirectWalletScreen.kt:397)"
                        )
                    }
                    // The tint bits are forwarded as in kind 0, but 0x30 is also ORed in, the size
                    // is 14.dp instead of 0.dp, and the last argument is 0x0.
                    progressIndicator(tint, 14.dp, composer, changed and 0xe or 0x30, 0x0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as Color
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1759293174,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.common.ComposableSingletons\$WhatIsNetworkKt.lambda\$1759293174.<anonymous> (WhatIsNetwork.kt:53)"
                        )
                    }
                    // A nested trace pair surrounds the theme color read. Both its start and its
                    // end are guarded by isTraceInProgress, so they stay paired inside this
                    // lambda's own event.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -901919385,
                            0x6,
                            -1,
                            "com.valtatix.appkit.ui.theme.AppKitTheme.<get-colors> (Theme.kt:23)"
                        )
                    }
                    // consume reads the AppKitColors currently provided through the composition
                    // local, and the cast fails if a different type is provided there.
                    val colors = composer.consume(AppKitColorsLocal.localColors) as AppKitColors
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The flags are 0x0 because the accent color comes from the theme rather than
                    // from this lambda's parameters, so no change bits are known for it.
                    progressIndicator(colors.accent, 0.dp, composer, 0x0, 0x2)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                p1 as Color
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            194549035,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.account.what_is_network.ComposableSingletons\$WhatIsNetworkRouteKt.lambda\$194549035.<anonymous> (WhatIsNetworkRoute.kt:57)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -901919385,
                            0x6,
                            -1,
                            "com.valtatix.appkit.ui.theme.AppKitTheme.<get-colors> (Theme.kt:23)"
                        )
                    }
                    val colors = composer.consume(AppKitColorsLocal.localColors) as AppKitColors
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // This follows the same path as kind 5, but it passes the theme's text color
                    // instead of accent.
                    progressIndicator(colors.text, 0.dp, composer, 0x0, 0x2)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                p1 as Color
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            318159424,
                            changed,
                            -1,
                            "com.valtatix.appkit.ui.routes.connect.what_is_wallet.ComposableSingletons\$WhatIsWalletKt.lambda\$318159424.<anonymous> (WhatIsWallet.kt:70)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -901919385,
                            0x6,
                            -1,
                            "com.valtatix.appkit.ui.theme.AppKitTheme.<get-colors> (Theme.kt:23)"
                        )
                    }
                    val colors = composer.consume(AppKitColorsLocal.localColors) as AppKitColors
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // walletInfo receives the theme's text color with flags 0x0 and no size
                    // argument.
                    walletInfo(colors.text, composer, 0x0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Only the argument types are checked here: each cast throws on a wrong type, and
                // nothing is composed.
                p1 as String
                p2 as BigDecimal
                p3 as BigDecimal
                Unit
            }
        }
    }

    companion object {
        /**
         * Each shared instance fixes one kind, and the instance built with 8 reaches the else
         * branch.
         */
        val accountRouteColorLambda = ComposableLambdas(0)
        val accountRouteLambda = ComposableLambdas(1)
        val buttonLambda = ComposableLambdas(2)
        val redirectWalletLambda = ComposableLambdas(3)
        val redirectWalletSpacedLambda = ComposableLambdas(4)
        val whatIsNetworkLambda = ComposableLambdas(5)
        val whatIsNetworkRouteLambda = ComposableLambdas(6)
        val whatIsWalletLambda = ComposableLambdas(7)
        val unusedArgsLambda = ComposableLambdas(8)
    }
}
