/*
 * Implements a two-argument function whose behaviour is picked by kind, with captured holding the
 * one object the chosen branch works on. Many branches bind a list item model (p0) into its view
 * binding (p1), setting text, visibility and selection, and attach a click listener built from the
 * captured owner and the item. Compose branches run their content only when the composer's skip
 * check allows, wrapped in trace events. Others cast their inputs and forward them to another
 * function, returning its result. A few update state directly: scroll states, shape selection and
 * the chart period.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.RectF
import android.os.Parcelable
import android.view.View

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.CommonContextMenuAreaKt
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.material3.DatePickerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible

import com.valtatix.android.Core
import com.valtatix.android.CoreProtocol
import com.valtatix.android.internal.common.di.CoreNetworkModuleKt
import com.valtatix.android.internal.common.di.CorePairingModuleKt
import com.valtatix.android.pairing.client.PairingInterface
import com.valtatix.android.pairing.handler.PairingControllerInterface
import com.valtatix.android.relay.NetworkClientTimeout
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.AccountSelectDialogFragment
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertOperandSelectionDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.feature.alert.edit.presentation.AlertExpirationDialogFragment
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.feature.discover.core.presentation.ChangeSortDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterListDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterPresetListDialog
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.GraphActionDialogFragment
import com.zalveria.android.util.isColorDark
import com.zalveria.android.util.extensions.shortened

import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.FutureKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each kind is a separate item binder or callback that shares this class.
class DispatchingLambda2(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts captured, p0 and p1 with as, so passing a kind together with arguments of
     * other types throws ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog = captured as AccountSelectDialogFragment
                val item = p0 as AccountSelectUiItemModel
                val binding = p1 as AccountSelectItemBinding

                binding.name.text = item.accountName
                val address = item.publicKey
                binding.address.text = address?.shortened()
                // The address is hidden when publicKey is null or blank. A blank key still goes
                // through shortened() first, because the text is set before the visibility.
                binding.address.isVisible = !address.isNullOrBlank()
                binding.checkMark.isVisible = item.selected

                // The listener captures this exact item, so each rebind points the click at the
                // current model.
                binding.root.setOnClickListener(DispatchingClickListener(2, dialog, item))
            }

            1 -> {
                val fragment = captured as AdvAlertOperandSelectionDialogFragment
                val item = p0 as AdvAlertOperandOption.Item
                val binding = p1 as AdvAlertOperandBinding

                binding.title.text = item.title
                val subtitle = item.subtitle
                // Only a null subtitle hides the row, using GONE so it frees its space. An empty
                // string leaves the row visible with no text.
                if (subtitle != null) {
                    binding.subtitle.visibility = View.VISIBLE
                    binding.subtitle.text = subtitle
                } else {
                    binding.subtitle.visibility = View.GONE
                }

                // The title color is set on every bind from the fragment's context, so
                // requireContext() throws if the fragment is not attached when binding runs.
                binding.title.setTextColor(
                    fragment.requireContext().getColor(R.color.text_main_dark)
                )

                binding.root.setOnClickListener(DispatchingClickListener(3, fragment, item))
            }

            2 -> {
                val dialog = captured as AlertExpirationDialogFragment
                val item = p0 as AlertExpiration
                val binding = p1 as ItemAlertExpirationBinding

                binding.text.text = dialog.dateFormatter.formatDuration(item.duration)
                // The check marks the option whose nextPlan equals the user's current status.
                binding.checkIcon.isVisible = item.nextPlan == dialog.currentUserStatus

                val userStatus = dialog.currentUserStatus
                // The badge appears only when the user's level is strictly lower. A level 1 user
                // sees it on a level 2 plan, but not on a level 1 plan.
                binding.promoBadge.isVisible = userStatus.level < item.nextPlan.level
                binding.promoBadge.setImageResource(UserStatus.promoBadgeIcon(item.nextPlan))

                binding.root.setOnClickListener(DispatchingClickListener(5, dialog, item))
            }

            // Forwards the captured strategy and both rectangles as they are and returns the
            // call's result.
            3 -> return AndroidParagraph.a(captured as TextInclusionStrategy, p0 as RectF, p1 as RectF)

            4 -> {
                // Returns cachedEnabled when it is non-null. Otherwise it falls back to the fetch
                // call, whose result is not written back here, so while the cache stays null every
                // invocation fetches again.
                val captured = captured as AnalyticsConfigHolder
                return captured.cachedEnabled
                    ?: com.valtatix.appkit.client.a.appKitEngine.g.fetchAnalyticsConfig()
            }

            5 -> {
                val fragment = captured as AppKitConnectFragment
                val p0 = p0 as Composer
                val p1 = p1 as Int
                // Compose skip check: when the low two bits of p1 equal 2, the first argument is
                // false and the composer may skip this body through skipToGroupEnd. Otherwise the
                // content is emitted.
                if (p0.shouldExecute(p1 and 3 != 2, p1 and 1)) {
                    // Trace events are only emitted while a trace is being recorded, and each
                    // start is paired with the traceEventEnd below.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            706918108,
                            p1,
                            -1,
                            "com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment.onCreateView.<anonymous>.<anonymous> (AppKitConnectFragment.kt:29)"
                        )
                    }
                    // The action is rebuilt only when the fragment instance changed or nothing is
                    // remembered yet, so recompositions reuse the same callback object.
                    val changedInstance = p0.changedInstance(fragment)
                    var action = p0.rememberedValue()
                    if (changedInstance || action == Composer.Empty) {
                        action = DispatchingAction(fragment, 10)
                        p0.updateRememberedValue(action)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AppKitContent(action as Function0<Unit>, p0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p0.skipToGroupEnd()
                }
            }

            6 -> {
                val state = captured as RootState
                val p0 = p0 as Composer
                val p1 = p1 as Int
                if (p0.shouldExecute(p1 and 3 != 2, p1 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1179034479,
                            p1,
                            -1,
                            "com.valtatix.appkit.ui.components.internal.root.AppKitRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppKitRoot.kt:90)"
                        )
                    }
                    // Follows the same skip and trace pattern as kind 5, but the captured state
                    // goes straight to RootContent with nothing remembered.
                    RootContent(state, p0, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p0.skipToGroupEnd()
                }
            }

            7 -> {
                val adapter = captured as BalanceDetailsAdapter
                // Both casts are non-null, so a null key or a null state throws here instead of
                // being stored.
                adapter.scrollStates[p0 as String] = p1 as Parcelable
            }

            8 -> {
                val registrar = captured as SelectionRegistrar
                val saver = p0 as SaverScope
                val value = p1 as Long
                // Forwards the registrar, the saver scope and the long value, and returns the
                // result.
                return BasicTextKt.u(registrar, saver, value)
            }

            9 -> {
                val info = captured as ChainInfo
                val p0 = p0 as Composer
                val p1 = p1 as Int
                if (p0.shouldExecute(p1 and 3 != 2, p1 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -696244633,
                            p1,
                            -1,
                            "com.valtatix.appkit.ui.routes.account.chain_redirect.ChainNetworkImage.<anonymous> (ChainSwitchRedirect.kt:128)"
                        )
                    }
                    // Follows the same skip and trace pattern as kind 5. The image comes from the
                    // captured chain's imageSource().
                    HexagonNetworkImage(info.imageSource(), true, 96.dp, null, p0, 432, 24)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p0.skipToGroupEnd()
                }
            }

            10 -> {
                val fragment = captured as ChangeSortDialog
                val item = p0 as SortOption
                val binding = p1 as ChangeSortItemBinding

                binding.text.text = item.title
                binding.checkIcon.isVisible = item.selected
                // The text's selected state mirrors the item's selected flag, just as the check
                // icon's visibility does.
                binding.text.isSelected = item.selected

                binding.root.setOnClickListener(DispatchingClickListener(14, fragment, item))
            }

            11 -> {
                val p0 = p0 as UUID
                val p1 = p1 as UUID
                val captured = captured as BottomLayoutDelegate
                // Selection only happens when a shape matches both UUIDs. With no match, nothing
                // is selected and editMode is left as it was.
                captured.shapes.findShape(p0, p1)?.let { shape ->
                    captured.selection.select(shape, captured.owner)
                    // Edit mode is switched on only after a shape has been selected, never on its
                    // own.
                    captured.editMode.set(true)
                }
            }

            12 -> {
                val captured = captured as DispatchingFunction
                val item = p0 as ChartTypesUiModel
                // The binding is taken from the view holder p1, rather than being passed directly
                // as in the other binders.
                val binding = (p1 as BindingViewHolder11).binding as ChartTypeItemKey

                val iconRes = item.iconRes
                val selected = item.selected
                // A null iconRes leaves the icon's previous image in place instead of clearing it.
                if (iconRes != null) {
                    binding.icon.setImageResource(iconRes)
                }
                binding.text.text = item.title
                binding.checkIcon.isVisible = selected
                binding.text.isSelected = selected
                binding.icon.isSelected = selected

                // Unlike most binders here, this listener takes the item first and the captured
                // function second.
                binding.root.setOnClickListener(DispatchingClickListener(17, item, captured))
            }

            13 -> {
                val fragment = captured as CoinOverviewFragment
                // Only p1, the list of checked ids, is used; p0 is ignored.
                val item = p1 as List<*>

                // An empty list returns without changing the scale selection.
                if (item.isEmpty()) {
                    return Unit
                }
                // More than one checked id throws, so the selection must hold at most one id.
                if (item.size > 1) {
                    throw IllegalStateException("Only one item should be checked")
                } else {
                    val checkedId = (item.first() as Number).toInt()
                    // Maps the view id to its filter. For example, a list holding only
                    // R.id.chart_d7 selects ChangeFilter.D7, and any id not listed throws.
                    val id = when (checkedId) {
                        R.id.chart_h24 -> ChangeFilter.H24
                        R.id.chart_d7 -> ChangeFilter.D7
                        R.id.chart_d30 -> ChangeFilter.D30
                        R.id.chart_d60 -> ChangeFilter.D60
                        R.id.chart_d90 -> ChangeFilter.D90
                        R.id.chart_y1 -> ChangeFilter.Y1
                        else -> throw IllegalStateException("Unexpected id")
                    }
                    fragment.viewModel.scaleSelection.select(id)
                }
            }

            14 -> {
                val fragment = captured as RoutingFunction
                val item = p0 as ColorGridItem
                val binding = p1 as ColorItemType

                binding.colorView.setBackgroundColor(item.color.value)
                if (item.selected) {
                    // The check is tinted white on a dark color and black on a light one, so it
                    // contrasts with the cell background.
                    if (isColorDark(item.color.value)) {
                        binding.colorView.imageTintList =
                            ColorStateList.valueOf(Color.White.value)
                    } else {
                        binding.colorView.imageTintList =
                            ColorStateList.valueOf(Color.Black.value)
                    }
                    binding.colorView.setImageResource(R.drawable.ic_action_check)
                } else {
                    // Resource 0 clears the image, so an unselected cell shows no check even if
                    // its view was earlier bound to a selected item.
                    binding.colorView.setImageResource(0)
                }

                binding.colorView.setOnClickListener(DispatchingClickListener(20, fragment, item))
            }

            15 -> {
                val fragment = captured as ClickHandler
                // Only the binding is used. The item p0 is ignored, and the view just gets the
                // clear-action listener.
                val binding = p1 as ClearItemType

                binding.colorView.setOnClickListener(ActionClickListener(fragment, 14))
            }

            16 -> {
                val scope = captured as CoroutineScope
                val state = p0 as TextFieldSelectionState
                val items = p1 as TextContextMenuItems
                // Forwards the scope, the selection state and the menu items, and returns the
                // result.
                return CommonContextMenuAreaKt.f(scope, state, items)
            }

            17 -> return ComposerKt.a(captured as RememberManager, p0 as Int?, p1)
            18 -> {
                val captured = captured as NetworkClientTimeout
                val p0 = p0 as Scope
                val p1 = p1 as ParametersHolder
                // Kinds 18 to 21 share one shape: the captured object plus the Koin scope and
                // parameters are forwarded, and the call's result is returned.
                return CoreNetworkModuleKt.q(captured, p0, p1)
            }

            19 -> {
                val captured = captured as PairingInterface
                val p0 = p0 as Scope
                val p1 = p1 as ParametersHolder
                return CorePairingModuleKt.d(captured, p0, p1)
            }

            20 -> {
                val captured = captured as PairingControllerInterface
                val p0 = p0 as Scope
                val p1 = p1 as ParametersHolder
                return CorePairingModuleKt.b(captured, p0, p1)
            }

            21 -> {
                val captured = captured as Core.Model.AppMetaData
                val p0 = p0 as Scope
                val p1 = p1 as ParametersHolder
                return CoreProtocol.p(captured, p0, p1)
            }

            22 -> {
                val captured = captured as FiniteAnimationSpec<*>
                val p0 = p0 as IntSize
                val p1 = p1 as IntSize
                // Forwards the animation spec with the two IntSize values and returns the result.
                return DatePickerKt.j(captured, p0, p1)
            }

            23 -> {
                val captured = captured as TextContextMenuItem
                val p0 = p0 as Composer
                val p1 = p1 as Int
                return DefaultTextContextMenuDropdownProvider_androidKt.c(captured, p0, p1)
            }

            24 -> {
                val dialog = captured as DiscoverFilterListDialog
                val f = p0 as DiscoverFilterItem
                val b = p1 as DiscoverFilterItemBinding

                b.text.text = f.title
                b.checkIcon.isVisible = f.applied
                b.text.isSelected = f.applied
                // The config label is shown only when valuesFormatter is non-null, but its text is
                // assigned either way.
                b.config.isVisible = f.valuesFormatter != null
                b.config.text = f.valuesFormatter

                // The check icon and the row get separate listeners for the same dialog and
                // filter, differing only in the last argument, 0 or 1.
                b.checkIcon.setOnClickListener(FilterClickListener(dialog, f, 0))
                b.root.setOnClickListener(FilterClickListener(dialog, f, 1))
            }

            25 -> {
                val dialog = captured as DiscoverFilterPresetListDialog
                val f = p0 as PresetSelection
                val b = p1 as DiscoverFilterItemBinding

                b.text.text = f.title
                // Preset rows reuse the filter item binding but force the check, the selection
                // state and the config label off, so none of them carries over from a filter row
                // bound earlier.
                b.checkIcon.isVisible = false
                b.text.isSelected = false
                b.config.isVisible = false

                // Here the item comes before the dialog in the listener's arguments.
                b.root.setOnClickListener(DispatchingClickListener(23, f, dialog))
            }

            26 -> {
                val captured = captured as DragAndDropSourceNode
                val p0 = p0 as DragAndDropStartTransferScope
                val p1 = p1 as Offset
                return DragAndDropSourceNode.a(captured, p0, p1)
            }

            27 -> {
                val model = captured as FormAutoCompleteTextInputModel
                val p0 = p0 as Pair<*, *>
                val p1 = p1 as SuggestionItem
                // The chip shows the pair's second element, which may be null, while the listener
                // is given the whole pair.
                p1.chip.text = p0.second as CharSequence?
                p1.chip.setOnClickListener(DispatchingClickListener(28, model, p0))
            }

            28 -> {
                val captured = captured as CompletableDeferred<*>
                val p0 = p0
                // p1 is the failure cast to Throwable? (null on success), while p0 is passed on
                // uncast as the result.
                val p1 = p1 as Throwable?
                return FutureKt.c(captured, p0, p1)
            }

            else -> {
                // Every kind not matched above ends here, so an unmatched kind fails the cast
                // unless captured is a GraphActionDialogFragment.
                val dialog = captured as GraphActionDialogFragment
                val action = p0 as GraphActionItem
                val binding = p1 as GraphActionItemBinding

                binding.icon.setImageResource(action.iconRes)
                binding.text.setText(action.title)

                binding.root.setOnClickListener(GraphActionClickListener(0, dialog, action))
            }
        }
        // Binder and callback branches fall through to Unit; only the branches with their own
        // return yield another value.
        return Unit
    }
}
