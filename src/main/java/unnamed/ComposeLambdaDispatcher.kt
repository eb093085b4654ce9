/*
 * Routes one three-argument invoke to one of many bodies, chosen by the dispatchId fixed at
 * construction. Some branches cast their arguments and forward them unchanged to library or app
 * functions. Two branches set a view's bottom padding from window insets. The rest are composable
 * bodies that take a scope or value, a Composer and a changed-flags Int, ask the composer whether
 * to run, and otherwise skip to the group end. Callers must pass p1 to p3 in the types the chosen
 * branch casts to, in that order, or the cast throws.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.`ComposableSingletons$BasicTextFieldKt`
import androidx.compose.foundation.text.`ComposableSingletons$CoreTextFieldKt`
import androidx.compose.material.`ComposableSingletons$AppBarKt`
import androidx.compose.material.`ComposableSingletons$BackdropScaffoldKt`
import androidx.compose.material.`ComposableSingletons$BottomSheetScaffoldKt`
import androidx.compose.material.`ComposableSingletons$ScaffoldKt`
import androidx.compose.material.`ComposableSingletons$SnackbarHostKt`
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.core.view.WindowInsetsCompat
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.model.enums.ShapeTitlePosition

/**
 * Общий Function3 для нескольких лямбд; тело выбирается по dispatchId.
 */
class ComposeLambdaDispatcher(val dispatchId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The result is whatever the chosen branch returns: the callee's result for forwarding
     * branches, the insets object for the padding branches, and Unit for the composable bodies.
     * Because p1 to p3 are Any?, every cast is checked at run time, and a null cast to a non-null
     * type throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only the constructor value is tested, so one instance always runs the same body. Ids 0
        // to 28 each have a branch, and any other value, including a negative one, reaches the
        // final else.
        when (dispatchId) {
            // Casts in order to MeasureScope, Measurable and Constraints and returns the callee's
            // result unchanged; ids 1 and 5 have the same shape.
            0 -> return AccessibilityUtilKt.f(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            1 -> return AccessibilityUtilKt.d(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            2 -> {
                val booleanValue = p1 as Boolean
                p2 as Int
                // The Intent cast is nullable, so a null p3 is passed through, while a null p1
                // fails the Boolean cast above.
                return AdvAlertEditFragment.instrumentIdFromIntent(booleanValue, p3 as Intent?)
            }
            3 -> {
                val view = p1 as View
                val compat = p2 as WindowInsetsCompat
                val rect = p3 as Rect
                val emptyFactory = AlertListFragment.emptyFactory
                val bottom = rect.bottom
                // The new bottom padding is the system window bottom inset plus rect.bottom. For
                // example, an inset of 48 and a rect bottom of 16 give 64. Left, top and right
                // keep the view's current values.
                val paddingBottom = compat.systemWindowInsetBottom + bottom
                // The bottom value comes from the rect, not from view.paddingBottom, so repeated
                // calls with the same rect and insets set the same padding instead of adding the
                // inset again.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
                // The same insets object that came in is handed back to the caller.
                return compat
            }
            // Forwards a Modifier, the Composer and an Int in that order and returns the callee's
            // result.
            4 -> return AndroidCursorHandle_androidKt.c(p1 as Modifier, p2 as Composer, p3 as Int)
            5 -> return BadgeKt.c(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            6 -> {
                val position = p1 as ShapeTitlePosition
                val shapeType = p2 as ShapeType
                val function = p3 as Function1<*, *>
                return Unit
            }
            7 -> {
                val position = p1 as ShapeTitlePosition
                val shapeType = p2 as ShapeType
                val function = p3 as Function1<*, *>
                return Unit
            }
            8 -> {
                val view = p1 as View
                val compat = p2 as WindowInsetsCompat
                val rect = p3 as Rect
                val defaultLogger = ChartFragment.defaultLogger
                val bottom = rect.bottom
                val paddingBottom = compat.systemWindowInsetBottom + bottom
                // Same padding rule as id 3: the inset plus rect.bottom replaces only the bottom
                // padding.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
                return compat
            }
            9 -> {
                val bl = p1 as Boolean
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The first argument is false only when the flags masked with 0x11 equal 16. With
                // flags 16 it is false and bit 0 is 0, so the composer may skip, and the else
                // branch then calls skipToGroupEnd. With flags 17 the mask gives 17, the argument
                // is true and the body runs.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    // Trace start and trace end are each guarded by the same isTraceInProgress
                    // check, which keeps the two calls paired around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1606254735, intValue, -1, "com.valtatix.appkit.ui.routes.account.account.ComposableSingletons\$AccountRouteKt.lambda\$-1606254735.<anonymous> (AccountRoute.kt:121)")
                    }
                    AccountRouteContent.DisconnectIcon(0L, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping moves the composer past this group's stored content, so the
                    // previous output stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val holder = p1 as AppKitTextHolder
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When bits 6 of the flags are clear, the composer is asked whether the holder
                // changed, and 4 (changed) or 2 (unchanged) is or-ed in. With incoming flags 16,
                // an unchanged holder gives 18, and 18 masked with 0x13 equals 18, so the body may
                // be skipped. A changed holder gives 20, which masks to 16, so the body runs.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(holder)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(261826858, intValue, -1, "com.valtatix.appkit.ui.routes.account.account.ComposableSingletons\$AccountRouteKt.lambda\$261826858.<anonymous> (AccountRoute.kt:124)")
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1657966960, 6, -1, "com.valtatix.appkit.ui.theme.AppKitTheme.<get-typo> (Theme.kt:27)")
                    }
                    // The typography is read from a composition local, so the text style follows
                    // whatever value that local holds at this point in the tree. The inner trace
                    // pair around the read is separate from the outer one.
                    val appKitTypography = composer.consume(AppKitThemeLocal.localTypography) as AppKitTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // Shows a fixed "Disconnect" label, not a string resource. Its style is the
                    // typography's body text copied with the holder's text colour, so the colour
                    // changes with the holder while the rest of the style comes from the theme.
                    TextKt.Text__4IGK_g(
                        "Disconnect", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.`copy_p1EtxEg$default`(
                            appKitTypography.bodyText, holder.textColor, 0L, null, null, null, null, null, 0L, null,
                            null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null
                        ),
                        composer, 6, 0, 65534
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Ids 11 and 12 forward a RowScope, the Composer and the flags and return the callee's
            // result.
            11 -> return `ComposableSingletons$AppBarKt`.b(p1 as RowScope, p2 as Composer, p3 as Int)
            12 -> return `ComposableSingletons$AppBarKt`.a(p1 as RowScope, p2 as Composer, p3 as Int)
            // Ids 13, 18, 27 and 28 forward a SnackbarHostState with the Composer and flags in the
            // same order.
            13 -> return `ComposableSingletons$BackdropScaffoldKt`.a(p1 as SnackbarHostState, p2 as Composer, p3 as Int)
            14 -> {
                // Ids 14 to 17 and 23 receive the content lambda first but pass it last, after the
                // Composer and the flags.
                val function = p1 as (Composer, Int) -> Unit
                return `ComposableSingletons$BasicTextFieldKt`.c(p2 as Composer, p3 as Int, function)
            }
            15 -> {
                val function = p1 as (Composer, Int) -> Unit
                return `ComposableSingletons$BasicTextFieldKt`.d(p2 as Composer, p3 as Int, function)
            }
            16 -> {
                val function = p1 as (Composer, Int) -> Unit
                return `ComposableSingletons$BasicTextFieldKt`.a(p2 as Composer, p3 as Int, function)
            }
            17 -> {
                val function = p1 as (Composer, Int) -> Unit
                return `ComposableSingletons$BasicTextFieldKt`.b(p2 as Composer, p3 as Int, function)
            }
            18 -> return `ComposableSingletons$BottomSheetScaffoldKt`.c(p1 as SnackbarHostState, p2 as Composer, p3 as Int)
            19 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Same skip rule as id 9: the body runs unless the flags masked with 0x11 equal
                // 16.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1177332370, intValue, -1, "com.zalveria.android.feature.discover.coin.list.presentation.compose.ComposableSingletons\$CoinContentErrorKt.lambda\$-1177332370.<anonymous> (CoinContentError.kt:41)")
                    }
                    // The retry label's text comes from a string resource and its colour from the
                    // accent colour resource, both resolved through the composer; the row scope is
                    // only cast.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(R.string.connection_btn_retry, composer, 0), null,
                        ColorResources_androidKt.colorResource(R.color.accent, composer, 0),
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 262138
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The lazy item scope is only cast; the body just emits the progress composable
                // with zero flags.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-220857874, intValue, -1, "com.zalveria.android.feature.discover.coin.list.presentation.compose.ComposableSingletons\$CoinListScreenKt.lambda\$-220857874.<anonymous> (CoinListScreen.kt:244)")
                    }
                    CoinContentProgressKt.CoinContentProgress(composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val bl = p1 as Boolean
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    // Records whether the Boolean changed, using the same 4-or-2 rule as id 10, so
                    // the skip test below can let an unchanged value skip.
                    intValue = intValue or if (composer.changed(bl)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1442394252, intValue, -1, "com.valtatix.appkit.ui.routes.connect.connect_wallet.ComposableSingletons\$ConnectWalletRouteKt.lambda\$-1442394252.<anonymous> (ConnectWalletRoute.kt:101)")
                    }
                    // Masking with 0xe keeps bits 1 to 3, which include the 4 or 2 set above, so
                    // the callee receives the changed state of the Boolean. For flags 20 the
                    // callee gets 4.
                    ConnectWalletContent.ConnectionStatus(bl, composer, intValue and 0xe)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> return `ComposableSingletons$ContextMenuUiKt`.a(p1 as ContextMenuColors, p2 as Composer, p3 as Int)
            23 -> {
                val function = p1 as (Composer, Int) -> Unit
                return `ComposableSingletons$CoreTextFieldKt`.a(p2 as Composer, p3 as Int, function)
            }
            24 -> {
                val bl = p1 as Boolean
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2006383567, intValue, -1, "com.valtatix.appkit.ui.routes.connect.get_wallet.ComposableSingletons\$GetAWalletRouteKt.lambda\$2006383567.<anonymous> (GetAWalletRoute.kt:59)")
                    }
                    // Emits the wallet icon with fixed arguments; the Boolean is only cast.
                    AccountRouteContent.WalletIcon(0L, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val bl = p1 as Boolean
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1535836491, intValue, -1, "com.valtatix.appkit.ui.routes.connect.get_wallet.ComposableSingletons\$GetAWalletRouteKt.lambda\$1535836491.<anonymous> (GetAWalletRoute.kt:62)")
                    }
                    // Emits the trailing icon with fixed arguments and zero flags.
                    AccountRouteContent.TrailingIcon(0L, 0.0f, composer, 0, 3)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-302860911, intValue, -1, "com.zalveria.android.feature.reward.presentation.compose.ComposableSingletons\$PaywallExpScreenKt.lambda\$-302860911.<anonymous> (PaywallExpScreen.kt:771)")
                    }
                    val companion = Modifier.Companion
                    // This 16 dp value is reused for the column padding, the spacer under the
                    // title row and the gaps between the cards.
                    val spacing = 16f
                    val modifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(spacing))
                    val alignment = Alignment.Companion
                    val centerHorizontally = alignment.centerHorizontally
                    val arrangement = Arrangement
                    // The column stacks its children from the top and centres them horizontally.
                    val policy = ColumnKt.columnMeasurePolicy(arrangement.top, centerHorizontally, composer, 48)
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    // Folds the 64-bit key hash into an Int by xoring its high half into the low
                    // half. For example, 0x1_00000002 gives 1 xor 2, which is 3.
                    val compositeKeyHash = (currentCompositeKeyHashCode xor (currentCompositeKeyHashCode ushr 32)).toInt()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.constructor
                    // A missing applier is passed to invalidApplier before any node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition the node is built from the UI node constructor; on
                    // recomposition the existing node is reused. Both paths are followed by the
                    // same updater writes and endNode.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    // The measure policy, the composition locals, the composite key hash and the
                    // materialized modifier are written into the node before any children are
                    // emitted.
                    MiscUtils.setNodeState(nodeCompanion, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier1, ComposeNodeHelper.setCompositeKeyHash(nodeCompanion, composer1, compositeKeyHash, composer1))
                    val instance = ColumnScopeInstance
                    val centerVertically = alignment.centerVertically
                    // The inner row places its children 8 dp apart and centres them vertically.
                    val policy1 = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(8f)), centerVertically, composer, 54)
                    val currentCompositeKeyHashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val compositeKeyHash1 = (currentCompositeKeyHashCode1 xor (currentCompositeKeyHashCode1 ushr 32)).toInt()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    // The row gets the bare Modifier companion, so it has no padding of its own.
                    val modifier2 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor1 = nodeCompanion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    MiscUtils.setNodeState(nodeCompanion, composer2, policy1, composer2, currentCompositionLocalMap1)
                    Updater.set_impl_2(composer2, modifier2, ComposeNodeHelper.setCompositeKeyHash(nodeCompanion, composer2, compositeKeyHash1, composer2))
                    val instance1 = RowScopeInstance
                    // Draws a 24 dp shield icon tinted with the shared icon colour, followed in
                    // the same row by the bold title.
                    val painter = PainterResources_androidKt.painterResource(R.drawable.outline_shield_24, composer, 0)
                    val iconTint = BorderColors.iconColor
                    val iconSize = 24f
                    IconKt.Icon_ww6aTOc_3(
                        painter, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(iconSize)), iconTint, composer,
                        Painter.`$stable` or 0xdb0, 0
                    )
                    val title = StringResources_androidKt.stringResource(R.string.paywall_exp_fair_title, composer, 0)
                    val theme = MaterialTheme
                    val themeStable = MaterialTheme.`$stable`
                    val headlineSmall = theme.getTypography(composer, themeStable).headlineSmall
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        title, null, 0L, null, 0L, null,
                        FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headlineSmall, composer, 1572864, 0, 131006
                    )
                    // Closes the row node. The spacer, the description and the cards that follow
                    // are therefore children of the column, not of the row.
                    composer.endNode()
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), composer, 6)
                    val description = StringResources_androidKt.stringResource(R.string.paywall_exp_fair_desc, composer, 0)
                    val bodyMedium = theme.getTypography(composer, themeStable).bodyMedium
                    // The description uses the secondary text colour and centred alignment on the
                    // medium body style.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        description, null, PaywallExpScreenKt.secondaryTextColor, null, 0L, null, null, null, 0L,
                        null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0,
                        null, bodyMedium, composer, 384, 0, 130042
                    )
                    // The first gap before the cards reuses iconSize, giving 24 dp; the gaps
                    // between cards use 16 dp.
                    CommonHelpers.addSpacer(iconSize, companion, composer, 6)
                    val ic_visibility = R.drawable.ic_visibility
                    // Each card gets a title string, a description string and a drawable id. The
                    // composer comes before the icon id in this argument order.
                    PaywallExpScreenKt.TransparencyCard(
                        StringResources_androidKt.stringResource(R.string.paywall_exp_fair_visibility_title, composer, 0),
                        StringResources_androidKt.stringResource(R.string.paywall_exp_fair_visibility_desc, composer, 0),
                        composer,
                        ic_visibility,
                        0
                    )
                    CommonHelpers.addSpacer(spacing, companion, composer, 6)
                    val ic_cancel = R.drawable.ic_cancel
                    PaywallExpScreenKt.TransparencyCard(
                        StringResources_androidKt.stringResource(R.string.paywall_exp_fair_no_penalties_title, composer, 0),
                        StringResources_androidKt.stringResource(R.string.paywall_exp_fair_no_penalties_desc, composer, 0),
                        composer,
                        ic_cancel,
                        0
                    )
                    CommonHelpers.addSpacer(spacing, companion, composer, 6)
                    val ic_alert = R.drawable.ic_alert
                    PaywallExpScreenKt.TransparencyCard(
                        StringResources_androidKt.stringResource(R.string.paywall_exp_fair_alerts_title, composer, 0),
                        StringResources_androidKt.stringResource(R.string.paywall_exp_fair_alerts_desc, composer, 0),
                        composer,
                        ic_alert,
                        0
                    )
                    // Closes the column node, matching the first startReusableNode. Emitted nodes
                    // stay balanced only if every start has its endNode.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Like id 13, forwards a SnackbarHostState, the Composer and the flags and returns the
            // callee's result.
            27 -> return `ComposableSingletons$ScaffoldKt`.b(p1 as SnackbarHostState, p2 as Composer, p3 as Int)
            28 -> return `ComposableSingletons$ScaffoldKt`.c(p1 as SnackbarHostState, p2 as Composer, p3 as Int)
            else -> return `ComposableSingletons$SnackbarHostKt`.a(p1 as SnackbarData, p2 as Composer, p3 as Int)
        }
    }
}
