/*
 * Routes clicks from many unrelated screens through a single View.OnClickListener, choosing the
 * handler by an integer action id. Each branch casts the stored target and extra objects to the
 * exact types it expects. It then forwards the click to a view model, callback, dialog or activity
 * launch. No state is kept between clicks apart from the three constructor values. Whoever builds
 * the listener must pair each id with matching target and extra types, or the cast in that branch
 * throws ClassCastException at click time.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.ironsource.E8
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.AccountDetailsActivity
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.account.select.AccountSelectDialogFragment
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.alert.advanced.domain.model.OnOperandChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnUsedIndicatorSelected
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertOperandSelectionDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.alert.edit.presentation.AlertEditFragment
import com.zalveria.android.feature.alert.edit.presentation.AlertExpirationDialogFragment
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.chart.settings.presentation.ChartSettingsActivity
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.feature.discover.core.presentation.ChangeSortDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterPresetListDialog
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.feature.position.presenation.ClosePositionFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.preference.DatePickerPreference
import com.zalveria.android.util.copyTextOnClick
import com.zalveria.android.util.datepicker.TimePickerDialogFragment
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.onAnimationEnd
import kotlin.math.roundToInt

/**
 * Holds a branch selector and two untyped payloads; target is usually the owner of the behaviour
 * and extra the clicked item or a supporting object, though some branches swap these roles.
 */
class SwitchClickListener(
    val actionId: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {
    /**
     * The suppression covers the casts to function types, whose parameter types cannot be checked
     * at runtime, so a mismatched lambda fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // Launches account details for the tapped row, keyed by exchange id and account
                // id; nothing happens if the section has no fragment.
                val self = target as AccountListSection
                val item = extra as AccountItem
                self.fragment?.let { fragment ->
                    val activity = fragment.requireActivity()
                    activity.startActivity(
                        Intent(activity, AccountDetailsActivity::class.java)
                            .putExtra("EXTRA_EXCHANGE_ID", item.exchangeId)
                            .putExtra("EXTRA_XID", item.accountId)
                    )
                }
            }
            1 -> {
                val self = target as AccountListFragment
                val view = extra as View
                // The flag is flipped first, so every later step reads the new state: collapsed
                // means the arrow rotates to 0, expanded means 180.
                self.collapsed = !self.collapsed
                self.viewModel.actions.accept(AccountListCollapseClick)
                // Upper bound for the expanding height; if this came to 416f, a quarter of the way
                // through the animation the cap is 104 px.
                val maxHeight = 208f.dpToPx(self.requireContext())
                (self.binding as FragmentAccountListBinding).let { binding ->
                    binding.arrowCollapse.clearAnimation()
                    binding.arrowCollapse
                        .animate()
                        .setDuration(250L)
                        .rotation(if (self.collapsed) 0f else 180f)
                        .start()
                    // When expanding, the content must be visible before the fade-in starts; when
                    // collapsing it stays visible until the fade ends.
                    if (!self.collapsed) binding.collapseContent.isVisible = true
                    binding.collapseContent.clearAnimation()
                    binding.collapseContent
                        .animate()
                        .setDuration(250L)
                        .alpha(if (self.collapsed) 0f else 1f)
                        .setUpdateListener {
                            // Only expansion grows the height cap with animatedFraction;
                            // collapsing just fades alpha and leaves the layout params alone.
                            if (!self.collapsed) binding.collapseContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                val fractionComplete = it.animatedFraction
                                height = WRAP_CONTENT
                                matchConstraintMaxHeight =
                                    (fractionComplete * maxHeight).roundToInt()
                            }
                        }
                        .onAnimationEnd {
                            // Hiding at the end, not the start, lets the fade-out play before the
                            // view leaves the layout.
                            if (self.collapsed) binding.collapseContent.isVisible = false
                        }.start()
                    // KEYBOARD_TAP feedback is requested only on API 30 (R) and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    }
                }
            }
            2 -> {
                val self = target as AccountSelectDialogFragment
                val item = extra as AccountSelectUiItemModel
                // walk up the parent fragments, then fall back to the activity
                var parent = self.parentFragment
                while (parent != null && parent !is WalletTransferFragment) parent = parent.parentFragment
                val transferFragment = parent as? WalletTransferFragment
                    ?: self.activity as? WalletTransferFragment
                transferFragment?.let {
                    it.viewModel.selectAccount(xid = item.xid)
                }
                self.dismiss()
            }
            3 -> {
                val self = target as AdvAlertOperandSelectionDialogFragment
                val item = extra as AdvAlertOperandOption.Item
                var parent = self.parentFragment
                // Finds the nearest ancestor that implements OperandSelectionListener, then sends
                // actions to its view model tagged with the dialog's ref.
                while (parent != null && parent !is OperandSelectionListener) parent = parent.parentFragment
                val listener = parent as? OperandSelectionListener
                    ?: self.activity as? OperandSelectionListener
                if (listener != null) {
                    val operandId = item.id
                    val ref = self.ref
                    val actions = (listener as AdvAlertEditFragment).viewModel.actions
                    // An id such as "used_indicator_7" first sends OnUsedIndicatorSelected(7,
                    // ref); a non-numeric suffix skips this step. OnOperandChanged with the full
                    // id is sent in every case, and always after the indicator action.
                    if (operandId.startsWith("used_indicator_")) {
                        operandId.substringAfter("used_indicator_").toIntOrNull()?.let { indicatorId ->
                            actions.accept(OnUsedIndicatorSelected(indicatorId, ref))
                        }
                    }
                    actions.accept(OnOperandChanged(operandId, ref))
                }
                self.dismiss()
            }
            4 -> {
                val self = target as AlertEditModel
                val view = extra as AlertEditFragment
                // The expiration dialog opens only for plans other than Ultra, receiving the plan
                // and the available expirations.
                if (self.userPlan != UserStatus.Ultra) {
                    AlertExpirationDialogFragment
                        .create(self.userPlan, self.expirations)
                        .show(view.childFragmentManager, null)
                }
            }
            5 -> {
                val self = target as AlertExpirationDialogFragment
                val item = extra as AlertExpiration
                var parent = self.parentFragment
                // The chosen expiration and the dialog's userStatus go to the nearest
                // AlertExpirationCallback; the dialog is dismissed whether or not one exists.
                while (parent != null && parent !is AlertExpirationCallback) parent = parent.parentFragment
                val callback = parent as? AlertExpirationCallback
                    ?: self.activity as? AlertExpirationCallback
                callback?.onExpirationSelected(
                    expiration = item,
                    userStatus = self.userStatus
                )
                self.dismiss()
            }
            6 -> {
                val self = target as AlertListGroupItem
                val host = extra as AlertListHost
                // Requires a non-null clicked view as the popup anchor; a null v throws
                // NullPointerException.
                val anchor = v!!
                val alerts = self.entities
                val popup = PopupMenu(anchor.context, anchor)
                popup.menuInflater.inflate(R.menu.menu_alert_all_action_popup, popup.menu)
                // The cancel entry is shown only when the group allows removal.
                popup.menu.findItem(R.id.action_cancel)?.isVisible = self.isRemovalAllowed
                // Every menu choice is passed to the host with the group's entities read when the
                // popup was built; returning true marks the click as handled.
                popup.setOnMenuItemClickListener { menuItem ->
                    host.onAllAlertsAction(menuItem.itemId, alerts)
                    true
                }
                popup.show()
            }
            7 -> {
                val self = target as AlertListFragment
                val view = extra as AlertDialog
                // With no pending remove type, the handler returns at once and the dialog stays
                // open.
                val type = self.pendingRemoveType ?: return
                self.viewModel.removeByType(type = type)
                view.dismiss()
            }
            8 -> {
                // Branches 8 to 11 share one shape: they unwrap the row model and hand its item to
                // a generic callback.
                val callback = target as (Any?) -> Unit
                val itemModel = extra as ActiveUiModel
                callback.invoke(itemModel.item)
            }
            9 -> {
                val callback = target as (Any?) -> Unit
                val itemModel = extra as HistoryUiModel
                callback.invoke(itemModel.item)
            }
            10 -> {
                val callback = target as (Any?) -> Unit
                val itemModel = extra as UnsettledUiModel
                callback.invoke(itemModel.item)
            }
            11 -> {
                val callback = target as (Any?) -> Unit
                val itemModel = extra as WalletUiModel
                callback.invoke(itemModel.item)
            }
            12 -> {
                val presenter = target as PortfolioSymbolPresenter
                val itemModel = extra as PortfolioSymbolModel
                // Opens the wallet selection sheet for this instrument and exchange, passing along
                // any error text from the presenter.
                WalletSelectBottomSheetDialogFragment.newInstance(
                    presenter.instrumentId,
                    itemModel.exchangeId,
                    errorMessage = presenter.errorMessage
                ).show(presenter.fragmentManager, null)
            }

            13 -> {
                val self = target as BottomNavFragment
                val model = extra as ProForTradingModel
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, model.uri)
                self.startActivity(intent)
            }

            14 -> {
                val dialog = target as ChangeSortDialog
                val option = extra as SortOptionItem
                // The option id is matched by name against ChangeFilter and then SortDirection; an
                // id that matches both runs both blocks in that order.
                ChangeFilter.values().find { it.name == option.id }?.let { selected ->
                    val viewModel = dialog.viewModel
                    val filterState = viewModel.filterState
                    // Reselecting the current change does nothing. Otherwise a futures sort is
                    // rebuilt from the new change's factory, keeping its direction, while any
                    // other sort is kept unchanged. The sort is set before the change.
                    if (viewModel.currentChange != selected) {
                        val sort = viewModel.currentSort
                        val newSort = if (sort in SortOption.futuresSortOptions) {
                            viewModel.currentSort.direction.let { selected.sortFactory.sort(it) }
                        } else {
                            viewModel.currentSort
                        }
                        filterState.setSort(newSort)
                        filterState.setChange(selected)
                    }
                }
                SortDirection.values().find { it.name == option.id }?.let { direction ->
                    val viewModel = dialog.viewModel
                    val sort = viewModel.currentSort
                    // For a futures sort, picking the direction already in use is ignored; in all
                    // other cases a new sort is built from the current change's factory with the
                    // chosen direction.
                    if (sort in SortOption.futuresSortOptions && direction == viewModel.currentSort.direction) return@let
                    val newSort = viewModel.currentChange.sortFactory.sort(direction)
                    viewModel.filterState.setSort(newSort)
                }
                // The dialog closes after any option, including an id that matched neither enum.
                dialog.dismiss()
            }
            15 -> {
                val self = target as ChartFragment
                val binding = extra as ChartActionbarBinding
                // Toggles the ruler tool, closing the bottom menu first.
                self.bottomLayoutDelegate.hideMenu()
                self.chartView.run {
                    // If the ruler is on, it is removed and the button is deselected.
                    if (rulerActive) {
                        removeRuler()
                        binding.ruler.isSelected = false
                    } else {
                        // A RectangleShape3 left over from the new-shape tool is cleared before
                        // the ruler mode starts again.
                        if (chartToolActive == ChartTool.NewShape && transformedShape is RectangleShape3) {
                            removeRuler()
                        }
                        cursorMode = ChartCursorMode.Ruler
                        chartToolActive = ChartTool.NewShape
                        // An editable shape being transformed is reset and marked unchanged, so
                        // switching tools does not keep half-finished edits.
                        if (transformedShape is EditableShape) {
                            resetTransformedShape()
                            shapeChanged = false
                        }
                        // postInvalidate schedules a redraw so the new cursor mode shows up.
                        postInvalidate()
                        binding.ruler.isSelected = true
                    }
                }
            }
            16 -> {
                val self = target as ChartSettingsPresenter
                val binding = extra as GroupDialogBinding
                // Without chart info the click does nothing; otherwise chart settings open in
                // Chart mode.
                self.info?.let {
                    val context = binding.root.context
                    context.startActivity(
                        ChartSettingsActivity.createIntent(binding.root.context, it, ChartSettingsMode.Chart)
                    )
                }
            }
            17 -> {
                val self = target as ChartTypesUiModel
                val listener = extra as ChartTypeCallback
                // The id is compared with ChartType names ignoring case; a null id or no match
                // leaves the listener uncalled.
                ChartType
                    .values()
                    .find { self.id?.equals(it.name, true) == true }
                    ?.let {
                        listener.invoke(it)
                    }
            }
            18 -> {
                val self = target as ClosePositionFragment
                val binding = extra as FragmentPositionCloseBinding
                // The loading state is shown before the request starts. Empty or non-numeric price
                // text becomes a null closing price.
                self.setLoading(true)
                val price = binding.closingPrice.text
                    .toString()
                    .toBigDecimalOrNull()
                self.viewModel.loadPosition(
                    position = self.position,
                    closingPrice = price
                )
            }
            19 -> {
                val self = target as ColorPickerDialogFragment
                val item = extra as ColorGridItem
                // The listener is optional, and the picker closes either way.
                self.listener?.onColorSelected(item.color)
                self.dismiss()
            }
            20 -> {
                val callback = target as ColorClickCallback
                val item = extra as ColorGridItem
                callback.invoke(item.color)
            }
            21 -> {
                val self = target as DatePickerPreference
                val view = extra as TextView
                // The fragment tag ends with the preference key, so each preference gets its own
                // picker tag. The text view's context must be an AppCompatActivity, or the cast
                // throws.
                TimePickerDialogFragment.newInstance(self.calendar)
                    .apply { positiveButtonListener = self.timePickerListener }
                    .show(
                        (view.context as AppCompatActivity).supportFragmentManager,
                        "com.zalveria.android.ui.preference.TIME_PICKER_TAG" + self.key
                    )
            }
            22 -> {
                val self = target as WalletListAdapter
                val item = extra as WalletRowItem
                self.onItemClick.invoke(
                    item
                )
            }

            // Here target is the preset and extra is the dialog, the reverse of most branches.
            23 -> {
                val preset = target as PresetSelection
                val self = extra as DiscoverFilterPresetListDialog
                val presetId = preset.id
                val presetUuid = preset.uuid
                // An id of 123 opens the filter dialog of the nearest listener with the current
                // filter and no preset uuid. Any other id applies the preset by uuid, or does
                // nothing when the uuid is null. The dialog closes in both paths.
                if (presetId == 123L) {
                    var parent = self.parentFragment
                    while (parent != null && parent !is DiscoverFilterPresetListListener) parent = parent.parentFragment
                    val listener = parent as? DiscoverFilterPresetListListener
                        ?: self.activity as? DiscoverFilterPresetListListener
                    if (listener != null) {
                        val filter = self.filter
                        (listener as CoinListFragment).showFilterDialog(
                            filter = filter,
                            presetUuid = null
                        )
                    }
                } else {
                    if (presetUuid != null) {
                        self.viewModel.applyPreset(presetUuid)
                    }
                }
                self.dismiss()
            }

            24 -> {
                // Hands the target, extra and clicked view on unchanged to E8.b.
                E8.b(target as E8, extra as E8.b, v)
            }

            25 -> {
                val button = target as Button
                val number = extra as String
                // Passes the button, the number text and the clicked view to copyTextOnClick.
                copyTextOnClick(button, number, v)
            }

            26 -> {
                val view = target as View
                val link = extra as HelpLink
                val context = view.context
                val url = link.url
                // Opens the in-app web view in Help mode with the link's url under the "url"
                // extra.
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("mode", WebViewMode.Help)
                context.startActivity(intent)
            }

            27 -> {
                // Hands the layout, the radio button and the clicked view on unchanged to
                // FeedBackLinerLayout.b.
                FeedBackLinerLayout.b(target as FeedBackLinerLayout, extra as RadioButton, v)
            }

            28 -> {
                val self = target as FormAutoCompleteTextInputModel
                val item = extra as Pair<*, *>
                // Reports the pair's first value as input from a button for this model id; the
                // pair's second value is not used.
                self.inputCallback.invoke(
                    self.modelId,
                    item.first,
                    InputSource.Button
                )
            }

            else -> {
                // Every id not listed above is treated as a funding callback, so an unknown id
                // with other payload types fails on this cast.
                val callback = target as (Funding) -> Unit
                callback.invoke(extra as Funding)
            }
        }
    }
}
