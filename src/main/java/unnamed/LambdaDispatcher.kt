/*
 * Routes each three-argument call, by the fixed integer kind, to one branch that casts target and
 * the three arguments to the types it expects. Most branches are RecyclerView scroll callbacks
 * that show or hide a divider in a fragment's view binding, depending on whether the list can
 * still scroll up or down. Other branches bind a checkable list row or emit Compose content: a
 * coin list section, a wallet tile, an "Explore all" action row, a snackbar and a tab indicator.
 * The rest pass their values straight on to library or controller functions. Neither field changes
 * after construction, so a given instance runs the same branch on every call. Callers must pass
 * arguments of exactly the types the selected branch casts to, because any mismatch throws at the
 * cast.
 */
package unnamed

import android.view.View

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContentKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.RouteSerializerKt
import androidx.recyclerview.widget.RecyclerView

import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.appkit.ui.components.internal.snackbar.SnackBarEvent
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditEpoxyController
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.explore.presentation.ExchangeExploreActivity
import com.zalveria.android.feature.explore.presentation.InstrumentExploreFragment
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormDemoFragment
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * Runs one of several three-argument lambda bodies, chosen by [kind], with [target] as the captured value.
 */
@OptIn(InternalComposeApi::class)
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns the branch's value. Scroll, row-binding and Compose branches yield Unit, and
     * forwarding branches return whatever the called function returns. Any kind not listed below,
     * including negative values and values above 28, falls through to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            // Kind 22 drives two dividers from the list's current position: divider follows
            // whether content lies above, and divider2 follows whether content lies below. For
            // example, at the very top of a long list, divider is GONE and divider2 is VISIBLE.
            22 -> {
                val t = target as OrderFormDemoFragment
                val recyclerView = p1 as RecyclerView
                // dx and dy are cast only to enforce the listener's argument types. Visibility
                // depends on the scroll position after the move, not on how far the list moved.
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                t.binding.divider2.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Kind 0 shows the top divider once the list has scrolled away from its first row, and
            // hides it again when the list returns to the top.
            0 -> {
                val t = target as AccountListFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            24 -> {
                val t = target as PromoEventListFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            // Kind 21 checks the downward direction instead. The divider stays visible while more
            // rows lie below and disappears once the end of the list is reached.
            21 -> {
                val t = target as OnboardingWatchlistFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Kinds 1, 13, 5, 2, 24 and the else branch all apply the same upward-scroll check to
            // their own fragment's divider.
            1 -> {
                val t = target as AddAccountListFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            12 -> {
                // Kind 12 writes to the divider in the host activity's binding rather than the
                // fragment's own. If the fragment is detached or hosted by another activity type,
                // the as? cast yields null and the whole assignment is skipped without an error.
                val t = target as InstrumentExploreFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                ((t.activity as? ExchangeExploreActivity)?.binding?.divider)?.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            13 -> {
                val t = target as InstrumentSelectFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            5 -> {
                val t = target as AlertListFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            2 -> {
                val t = target as AddIndicatorBottomSheetDialogFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            // Kind 3 passes the controller, two strings and an AlertField to onFieldChanged and
            // returns its result.
            3 -> AdvAlertEditEpoxyController.onFieldChanged(
                target as AdvAlertEditEpoxyController,
                p1 as String,
                p2 as String,
                p3 as AlertField,
            )
            // Kind 4 binds one checkable row. The position argument is the row index that the
            // click handler will report.
            4 -> {
                val adapter = target as CheckableListAdapter
                val item = p1 as CheckableItem
                val binding = p2 as CheckableItemBinding
                val position = p3 as Int
                binding.text.text = item.title
                val text = binding.text
                val selected = item.selected
                text.isSelected = selected
                // The check icon becomes GONE rather than INVISIBLE when the item is not selected,
                // so it takes no space in the row. Text selection state mirrors the item so that
                // selector-based styling follows it.
                binding.checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
                // A new listener is attached on every bind. It captures the position at bind time
                // and replaces any listener left from an earlier binding of this recycled view.
                binding.root.setOnClickListener(CheckableItemClick(adapter, position, 0))
            }
            // Kinds 6, 7, 10, 17, 18, 25, 26, 27 and 28 only cast their values and call the named
            // function, returning its result unchanged.
            6 -> AppBarKt.b(
                target as BottomAppBarScrollBehavior,
                p1 as MeasureScope,
                p2 as Measurable,
                p3 as Constraints,
            )
            7 -> BufferedChannel.b(target as BufferedChannel<*>, p1 as SelectInstance<*>, p2, p3)
            8 -> {
                val state = target as CoinListState
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The composer decides from the changed flags whether the body must run. When it
                // does not, skipToGroupEnd keeps the content emitted by the previous composition.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Trace calls are emitted only while a trace is being recorded. The start and
                    // the end use the same guard, so they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1115502405, changed, -1,
                            "com.zalveria.android.feature.discover.coin.list.presentation.compose.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CoinListScreen.kt:197)"
                        )
                    }
                    CoinListSection.Content(state, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // The branch ends with an explicit Unit, so the composable lambda returns Unit to
                // its caller.
                Unit
            }
            9 -> {
                val wallet = target as Wallet
                p1 as Boolean
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1205270855, changed, -1,
                            "com.valtatix.appkit.ui.routes.connect.connect_wallet.WalletListSelect.<anonymous> (ConnectWalletRoute.kt:108)"
                        )
                    }
                    // Expanded top-start Box holding the wallet image and the installed badge
                    val modifier = Modifier
                    // The Box measures its children aligned to the top-start corner, so the badge
                    // overlays the image's top-left area.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Emitting a UI node requires an applier. If none is present, the call stops
                    // here through invalidApplier.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Node emission must follow this order. The reusable node is opened first; on
                    // first composition a new node is created, and on recomposition the existing
                    // node is reused. The node is then closed by endNode after its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    val setCompositeKeyHash = ComposeNodeOutlines.setPolicyAndLocals(
                        ComposeUiNode, composer, measurePolicy, composer, localMap
                    )
                    // The composite key hash is written on first insertion and again only when the
                    // remembered value no longer matches. This avoids a redundant update on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodeOutlines.applyCompositeKeyHash(
                            setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash
                        )
                    }
                    // The materialized modifier is applied after the measure policy and locals
                    // have been set on the node.
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    val instance = BoxScopeInstance
                    val imageUrl = wallet.imageUrl
                    // The wallet image is 40 dp square with a 1 dp border in the theme's border
                    // color. Both the border and the clip use 12 dp rounded corners, so the border
                    // follows the clipped outline.
                    val imageModifier = modifier.size(40.dp)
                    val borderWidth = 1.dp
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -901919385, 6, -1,
                            "com.valtatix.appkit.ui.theme.AppKitTheme.<get-colors> (Theme.kt:23)"
                        )
                    }
                    // Theme colors are read from a composition local. This ties the wallet tile to
                    // recomposition whenever that local changes.
                    val colors: AppKitColors = composer.consume(AppKitThemeLocals.LocalColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val borderColor = colors.border
                    val cornerRadius = 12
                    WalletImages.WalletImage(
                        imageUrl,
                        false,
                        imageModifier
                            .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius.dp))
                            .clip(RoundedCornerShape(cornerRadius.dp)),
                        composer,
                        0,
                    )
                    // Each branch opens a replace group with its own key, so Compose treats
                    // installed and not-installed tiles as different content. It inserts or
                    // removes the badge cleanly when the installed state flips.
                    if (wallet.isWalletInstalled) {
                        composer.startReplaceGroup(1343618214)
                        WalletImages.InstalledBadge(instance, composer, 6)
                    } else {
                        composer.startReplaceGroup(1339564995)
                    }
                    // A single endReplaceGroup closes whichever group the branch above opened.
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the composer skips, the Box and its children keep their previous state.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> CoreTextFieldSemanticsModifierNode.c(
                target as CoreTextFieldSemanticsModifierNode,
                p1 as Int,
                p2 as Int,
                p3 as Boolean,
            )
            11 -> {
                val handler = target as UriHandler
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1929162808, changed, -1,
                            "com.valtatix.appkit.ui.routes.connect.get_wallet.GetAWalletContent.<anonymous>.<anonymous>.<anonymous> (GetAWalletRoute.kt:58)"
                        )
                    }
                    val startContent = GetWalletSingletons.startContent
                    val contentPadding = PaddingValues(vertical = 4.dp)
                    val endContent = GetWalletSingletons.endContent
                    // The click lambda is stored in the composition slot. It is rebuilt only when
                    // the UriHandler instance changes or the slot is still empty, so ActionRow
                    // receives the same lambda across recompositions.
                    val changedInstance = composer.changedInstance(handler)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been written, which is the case
                    // on first composition.
                    if (changedInstance || onClick === Composer.Empty) {
                        onClick = UriHandlerAction(handler, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // The action row is labelled "Explore all", uses 4 dp of vertical padding, and
                    // reuses shared start and end content.
                    ActionRows.ActionRow(
                        startContent,
                        "Explore all",
                        null,
                        contentPadding,
                        endContent,
                        false,
                        onClick as () -> Unit,
                        composer,
                        27702,
                        36,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 14 receives the binding itself as the target rather than a fragment that owns
            // one.
            14 -> {
                val binding = target as ScrollListBinding
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            // Kind 15 hides its dividers with INVISIBLE instead of GONE. Hidden dividers keep
            // their layout space, so the list does not shift when they toggle. In a list that fits
            // on screen, both dividers stay invisible.
            15 -> {
                val t = target as ListFilterConfigureDialog
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.dividerTop.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
                t.binding.dividerBottom.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
            }
            // Kind 16 has no skip check, so the snackbar is recomposed every time this lambda
            // runs.
            16 -> {
                val event = target as SnackBarEvent
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        1401913686, changed, -1,
                        "com.valtatix.appkit.ui.components.internal.snackbar.ModalSnackBarHost.<anonymous>.<anonymous>.<anonymous> (ModalSnackbarHost.kt:46)"
                    )
                }
                SnackBars.SnackBar(event, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            17 -> MovableContentKt.h(target as Function3<*, *, *, *>, p1, p2 as Composer, p3 as Int)
            18 -> MutexImpl.c(target as MutexImpl, p1 as SelectInstance<*>, p2, p3)
            19 -> {
                val t = target as OnboardingAlertFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            20 -> {
                val t = target as OnboardingSignUpFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            // Kind 23 draws the tab indicator from the current tab positions and the selected
            // platform. It passes only part of the changed flags on to the indicator.
            23 -> {
                val platform = target as PlatformOption
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        3428202, changed, -1,
                        "com.valtatix.appkit.ui.components.internal.commons.switch.PlatformTabRow.<anonymous> (PlatformTabRow.kt:58)"
                    )
                }
                PlatformTabIndicator.Indicator(tabPositions, platform, composer, changed and 0xe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            25 -> RouteSerializerKt.d(target as RouteBuilder<*>, p1 as Int, p2 as String, p3 as NavType<*>)
            26 -> SelectionManager_androidKt.d(target as SelectionManager, p1 as Modifier, p2 as Composer, p3 as Int)
            27 -> SemaphoreAndMutexImpl.a(
                target as SemaphoreAndMutexImpl,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext,
            )
            28 -> TabRowDefaults.b(target as TabPosition, p1 as Modifier, p2 as Composer, p3 as Int)
            else -> {
                // The else branch handles every other kind and requires a
                // TargetAssetSelectFragment as the target; any other target type fails at the
                // cast.
                val t = target as TargetAssetSelectFragment
                val recyclerView = p1 as RecyclerView
                @Suppress("UNUSED_VARIABLE")
                val dx = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val dy = p3 as Int
                t.binding.divider.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
        }
}
