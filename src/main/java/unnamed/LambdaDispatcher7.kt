/*
 * Routes a two-argument call to one of seventeen numbered branches, plus a fallback, picked by an
 * integer code fixed when the object is built, and combines three captured values with the two
 * call arguments. Most branches only cast the five values and pass them to a Compose or Material
 * helper, returning its result. The others work inline: launching a coroutine on a lifecycle
 * event, building chart data with a live-price bar, refreshing a list dialog, binding popup row
 * views, and emitting tab-row or column UI directly through the Composer. The four fields are set
 * once in init, so every call on an instance runs the same branch with the same captured values.
 */
package unnamed

import android.widget.PopupWindow
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.AlertDialogKt
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.material.ButtonKt
import androidx.compose.material.ListItemKt
import androidx.compose.material.MenuKt
import androidx.compose.material.NavigationRailKt
import androidx.compose.material.TabKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.model.ShapesConfig
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.entities.SubsBarsModelWrapper
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.ViewUtilKt
import com.zalveria.android.util.recyclerview.ListItemsDiffCallback
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope

/**
 * Two-argument callback whose behaviour is selected by [kind]; the captured values are
 * passed on to the selected branch.
 */
class LambdaDispatcher7(first: Any?, second: Any?, third: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Branch code. Any value outside 0 to 16, including negatives, falls through to the final
     * TextFieldSelectionState branch. The secondary constructor takes the Function2 as its third
     * parameter but stores it in first, so callers using it pass the callable last while branches
     * still read it from first.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(second: Any?, third: Any?, first: Function2<*, *, *>?, kind: Int) : this(first, second, third, kind)

    /**
     * All fields are val and assigned only here, so a branch sees identical captured values on
     * repeated calls.
     */
    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * p1 and p2 are untyped, and each branch casts them with as. A value of the wrong type makes
     * the call throw rather than return. Side-effect branches return Unit, and forwarding branches
     * return the helper's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val third = this.third
        val second = this.second
        val first = this.first
        when (kind) {
            // Composable branches take the Composer as p1 and the Int change mask as p2. That
            // order matches the two trailing parameters of each forwarded helper.
            0 -> return AlertDialogKt.b(first as Function2<*, *, *>, second as Function2<*, *, *>, third as Function2<*, *, *>, p1 as Composer, p2 as Int)
            // Argument order differs from field order here. second and third are passed first, and
            // the Function2 held in first is passed third.
            1 -> return AndroidTextContextMenuToolbarProvider_androidKt.e(second as Modifier, third as MutableState<*>, first as Function2<*, *, *>, p1 as Composer, p2 as Int)
            2 -> {
                val scope = first as CoroutineScope
                val controller = second as NavHostController
                val target = third as e30
                val owner = p1 as LifecycleOwner
                val event = p2 as Lifecycle.Event
                // Every lifecycle event launches a new coroutine in the captured scope and hands
                // it the event, controller and target. The branch returns Unit right after
                // launching, without waiting for the coroutine.
                BuildersKt.`launch$default`(scope, null, null, k10(event, controller, target, null), 3, null)
                return Unit
            }
            // Measure-time branch: p1 is the SubcomposeMeasureScope and p2 the incoming
            // constraints. The return value is whatever the helper produces from them.
            3 -> return BackdropScaffoldKt.f(first as Function2<*, *, *>, second as Function1<*, *>, third as Function4<*, *, *, *, *>, p1 as SubcomposeMeasureScope, p2 as Constraints)
            4 -> return ButtonKt.c(first as State<*>, second as PaddingValues, third as Function3<*, *, *, *>, p1 as Composer, p2 as Int)
            5 -> {
                val priceState = first as ChartPriceState
                val timeframeState = second as ChartTimeframeState
                val description = third as GraphDataDescription
                val wrapper = p1 as SubsBarsModelWrapper
                val snapshot = p2 as ChartSnapshot
                // A null currency skips the live-price bar, and the result holds only bars mapped
                // from the wrapper.
                val currency: Currency? = priceState.currency
                // Copied into an ArrayList because the last element may be replaced and a new bar
                // appended below. Both steps need a last sub-bar, so they are skipped when the
                // sub-bar list is empty.
                val list = ArrayList(wrapper.getSubBars().asSequence().map(SubsBarMapper(13)).toList())
                // The snapshot's currency code must equal the state's code ignoring case, so "usd"
                // matches "USD". Otherwise the price is not added to the series.
                if (currency != null && snapshot.currencyCode.equals(currency.getCode(), true)) {
                    val price: BigDecimal? = priceState.price
                    if (price != null) {
                        // Truncates toward zero to the snapshot's scale. With priceScale 2,
                        // 101.239 becomes 101.23 and -1.239 becomes -1.23.
                        val decimal = price.setScale(snapshot.priceScale, RoundingMode.DOWN)
                        if (decimal != null && list.isNotEmpty()) {
                            list.set(list.size - 1, SubsBarModel.`copy$default`(list.last() as SubsBarModel, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0L, false, null, 383, null))
                            // The open time comes from the wrapper's last raw sub-bar, not from
                            // the mapped list. The new bar starts one timeframe later: openTime
                            // 60000 with a 60000 ms timeframe gives 120000.
                            val openTime = (wrapper.getSubBars().last() as SubsBarModel).getOpenTime()
                            val nextOpenTime = timeframeState.timeframe.getMillisecond() + openTime
                            val doubleValue = decimal.toDouble()
                            val doubleValue1 = decimal.toDouble()
                            val doubleValue2 = decimal.toDouble()
                            val doubleValue3 = decimal.toDouble()
                            // All four leading double arguments carry the same truncated price, so
                            // their order has no effect. The next two doubles are zero and the
                            // flag is true.
                            list.add(SubsBarModel(doubleValue, doubleValue2, doubleValue3, doubleValue1, 0.0, 0.0, nextOpenTime, true, null, 32, null))
                        }
                    }
                }
                // A new ChartData is always returned, with or without the extra bar. It always
                // carries an empty shapes map and an empty trailing map.
                return ChartData(snapshot, description, BarSeries(list), true, 8.0f, ShapesConfig(emptyMap()), emptyMap())
            }
            6 -> return ContextMenuUiKt.a(first as Modifier, second as ContextMenuColors, third as Function1<*, *>, p1 as Composer, p2 as Int)
            7 -> {
                val binding = first as ListDialogBinding
                val list = second as ArrayList<Any?>
                val adapter = third as ListDialogAdapter
                val newItems = p1 as List<*>
                val total = p2 as Int
                // The title shows the new item count over the total, so 5 items of 20 gives
                // "5/20".
                binding.dialogTitleInfo.setText(newItems.size.toString() + "/" + total)
                // The delta is computed before the captured list is replaced. Going from 8 to 5
                // items gives -3, and with a first visible item 40 units high the list height
                // animates by -120. Growing the list gives a positive delta instead.
                val sizeDelta = newItems.size - list.size
                val dialogList = binding.dialogList
                val heightDelta = ViewUtilKt.findFirstVisibleItemHeight(dialogList) * sizeDelta
                ViewUtilKt.animateHeight(binding.dialogList, heightDelta)
                // The old items are copied into a fresh ArrayList here because the captured list
                // is cleared and refilled just below. Passing the list itself would make the diff
                // see the new contents in place of the old ones.
                val callback = ListItemsDiffCallback(ArrayList(list), newItems)
                // The captured list is changed in place, so the next call measures its size delta
                // against these items.
                list.clear()
                list.addAll(newItems)
                // The adapter gets the new items before the diff callback is handed to
                // ViewUtilKt.updateAndKeepPosition on the dialog list.
                adapter.submitItems(newItems)
                ViewUtilKt.updateAndKeepPosition(binding.dialogList, KeepPositionUpdate(28, callback, adapter))
                return Unit
            }
            // Kinds 8 and 9 call two different grid helpers with the same padding and cells. They
            // differ in the arrangement type passed: horizontal for 8, vertical for 9.
            8 -> return LazyStaggeredGridDslKt.d(first as PaddingValues, second as StaggeredGridCells, third as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
            9 -> return LazyStaggeredGridDslKt.e(first as PaddingValues, second as StaggeredGridCells, third as Arrangement.Vertical, p1 as Density, p2 as Constraints)
            // As in kind 1, the Function2 from first is passed after the text and line-height
            // styles.
            10 -> return ListItemKt.d(second as TextStyle, third as LineHeightStyle, first as Function2<*, *, *>, p1 as Composer, p2 as Int)
            11 -> return MenuKt.f(first as Modifier, second as ScrollState, third as Function3<*, *, *, *>, p1 as Composer, p2 as Int)
            12 -> return NavigationRailKt.a(first as WindowInsets, second as Function3<*, *, *, *>, third as Function3<*, *, *, *>, p1 as Composer, p2 as Int)
            13 -> {
                val window = first as PopupWindow
                val fragment = second as OrderConstructorV3Fragment
                val label = third as String
                val preset = p1 as AmountPreset
                val itemBinding = p2 as AmountPresetItemBinding
                val companion = OrderConstructorV3Fragment.Companion
                // Both texts come straight from the preset with no formatting. The click listener
                // captures the window, fragment, label and preset, so each row acts on its own
                // preset.
                itemBinding.amount.setText(preset.amount)
                itemBinding.percent.setText(preset.percent)
                itemBinding.root.setOnClickListener(PresetClickListener(window, fragment, label, preset, 3))
                return Unit
            }
            14 -> {
                val selected = first as mo7
                val function = second as Function1<*, *>
                val source = third as MutableInteractionSource
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // When the low bits of the mask show unchanged inputs and the composer allows
                // skipping, the whole body is skipped and the previous output is kept through
                // skipToGroupEnd.
                if (composer.shouldExecute(changedFlags and 3 != 2, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1108577175, changedFlags, -1, "com.valtatix.appkit.ui.components.internal.commons.switch.PlatformTabRow.<anonymous> (PlatformTabRow.kt:73)")
                    }
                    // One Tab is emitted per constant, in declaration order. A tab is marked
                    // selected only when its constant equals the captured selection.
                    for (tab in mo7.values()) {
                        val isSelected = selected == tab
                        // Each tab is raised to z-index 5 and gets a transparent color argument.
                        val modifier = ZIndexModifierKt.zIndex(Modifier.Companion_2, 5.0f)
                        val transparent = Color.Companion.getTransparent_0d7_KjU()
                        // The click lambda is cached in the composition and rebuilt only when the
                        // callback or the tab ordinal changes. It is also built on first
                        // composition, when the slot still holds the Empty marker. Otherwise the
                        // same instance is reused, so Tab does not see a new lambda on every
                        // recomposition.
                        val changed = composer.changed(function) or composer.changed(tab.ordinal)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick == Composer.Companion_2.getEmpty()) {
                            onClick = ul5(14, function, tab)
                            composer.updateRememberedValue(onClick)
                        }
                        // All tabs share the one captured MutableInteractionSource, so their
                        // interactions report to the same source.
                        TabKt.Tab_0nD_MI0(isSelected, onClick as Function0<*>, modifier, false, ComposableLambdaKt.rememberComposableLambda(-624201574, true, n20(tab, isSelected, 2), composer, 54) as Function2<*, *, *>, null, source, transparent, 0L, composer, 14180736, 296)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val state = first as q78
                val wallet = second as Wallet
                val function = third as Function0<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 3 != 2, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1458308946, changedFlags, -1, "com.valtatix.appkit.ui.routes.connect.redirect.LandscapeRedirectContent.<anonymous>.<anonymous>.<anonymous> (RedirectWalletScreen.kt:245)")
                    }
                    // Builds a full-width column node by hand, centered vertically and
                    // horizontally.
                    val modifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0f, 1, null)
                    val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion_2.getCenterHorizontally(), composer, 54)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion = ComposeUiNode.Companion_2
                    val constructor = companion.getConstructor()
                    // invalidApplier is called when the composer has no applier, because a UI node
                    // cannot be created without one.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused.
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    val setHash = ComposeOutlines.setPolicyAndLocals(companion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap)
                    // The composite key hash is written only on insertion or when it differs from
                    // the remembered value, so an unchanged hash skips the write.
                    if (nodeComposer.getInserting() || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(setHash, currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash)
                    }
                    Updater.set_impl_2(nodeComposer, materialized, companion.getSetModifier())
                    val instance = ColumnScopeInstance.INSTANCE
                    // x78.f always runs. Only the content below depends on state.
                    x78.f(state, wallet, composer, 0)
                    // The two branches open replace groups with different keys, so their slots are
                    // never mixed. The single endReplaceGroup below closes whichever group was
                    // opened and has to come before endNode.
                    if (state != p78.b) {
                        composer.startReplaceGroup(42493232)
                        un9.b(Dp.constructor_impl(20f), composer, 6)
                        // The captured Function0 is passed to h01.d as its third argument.
                        h01.d(null, null, function, composer, 0, 3)
                    } else {
                        composer.startReplaceGroup(32672618)
                    }
                    composer.endReplaceGroup()
                    // Closes the node opened by startReusableNode. Everything emitted between the
                    // two calls becomes the column's content.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val uuid = first as UUID
                val activity = second as SearchActivity
                val window = third as PopupWindow
                val data = p1 as WatchlistData
                val itemBinding = p2 as WatchlistItemBinding
                val flags = SearchActivity.stateFlags
                itemBinding.name.setText(data.getName())
                val amount = itemBinding.amount
                val locale = Locale.getDefault()
                // The ticker count is formatted with "%d" in the default locale, so three tickers
                // give "3".
                amount.setText(FormatOutlines.formatArgs(arrayOf<Any?>(data.getTickers().size), 1, locale, "%d", "format(...)"))
                // The check icon appears only on the watchlist whose id equals the captured UUID.
                // Every other row clears its compound drawables, so a binding that showed the
                // check earlier no longer does.
                if (uuid == data.getId()) {
                    itemBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_action_check), null)
                } else {
                    itemBinding.name.setCompoundDrawables(null, null, null, null)
                }
                // The tap listener captures the window, activity and this row's watchlist data.
                itemBinding.root.setOnClickListener(WatchlistClickListener(window, activity, data, 20))
                return Unit
            }
            else -> return TextFieldSelectionState.e(first as b88, second as TextFieldSelectionState, third as b88, p1 as PointerInputChange, p2 as Offset)
        }
    }
}
