/*
 * Routes clicks from many screens through one View.OnClickListener, picking the behaviour from an
 * integer kind fixed at construction. The three untyped slots first, second and third carry
 * whatever that behaviour needs, and each branch casts them to the types it expects before using
 * them. The branches cover several jobs: they add or remove a search result in a watchlist, open
 * popups, menus and dialogs, validate a rename, or edit shape settings through a callback. The
 * secondary constructors only fix the kind for the four shape-setting cases, so every other kind
 * depends on the caller passing matching slot types to the four-argument constructor.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.ChartSettingsActivity
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.presentation.PromoBottomSheetDialogFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.toFormattedString
import com.zalveria.android.ui.dialog.RenameDialogFragment
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.spToPx
import com.zalveria.android.util.toOptional
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.extensions.setupIcons
import java.util.UUID

/**
 * Holds no state beyond its four constructor values, so the same instance can be clicked any
 * number of times and each click rebuilds its popup, menu or dialog from scratch.
 */
class ActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 21 each have their own branch, and any other
     * value falls to the account-select branch at the end.
     */
    val kind: kotlin.Int
    /**
     * The meaning of first, second and third depends on kind. If a slot has the wrong type, the
     * failure only shows up at click time, as a ClassCastException from the casts in onClick.
     */
    val first: kotlin.Any?
    val second: kotlin.Any?
    val third: kotlin.Any?

    constructor(
        controller: ShapeEditController,
        item: CoordinateSettingItem,
        function: Function2<ShapeData, kotlin.Any?, Unit>,
    ) : this(controller, item, function, 5)

    /**
     * The unchecked warning comes from the casts to function types in the shape branches, because
     * Kotlin cannot check generic parameters at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Each branch opens with bare "slot as Type" statements. Because the slots are vals, these
        // casts smart-cast them for the rest of the branch, so later lines use them as typed
        // values.
        when (kind) {
        21 -> {
                 first as SearchResultsAdapter
                 second as SearchInstrument
                 third as SearchResultItemBinding
                // This branch toggles the search result's membership in the currently selected
                // watchlist, unless adding it would pass the user's ticker limit.
                val instrumentId = second.instrumentId
                val clickHandler = first.instrumentClickHandler
                if (clickHandler != null) {
                    val activity = clickHandler.owner as SearchActivity
                    val viewModel = activity.viewModel
                    val tickersLimit = viewModel.user?.limits?.maxTickers
                    // Resolves the selected id into a watchlist. The result is null when no id is
                    // selected, when the watchlists are not loaded yet, or when the lookup finds
                    // nothing.
                    val watchlist = viewModel.selectedWatchlistId.value?.toNullable()?.let { id ->
                        viewModel.watchlists?.let { allWatchlists -> WatchlistLookup.find(allWatchlists, id) }
                    }
                    // If there is no target watchlist or no known limit, the click does nothing at
                    // all and the checkbox keeps its state.
                    if (watchlist != null && tickersLimit != null) {
                        val isAdded = watchlist.tickers.any { ticker -> ticker.instrumentId == instrumentId }
                        // Only additions are limited. With maxTickers 10 and 10 tickers already
                        // present, a new instrument posts a restriction, while an instrument
                        // already in the list is still removed.
                        if (!isAdded && watchlist.tickers.size >= tickersLimit) {
                            // The watchlist is full: offer the restriction that fits the user's plan
                            val watchlists = viewModel.watchlists
                            if (watchlists != null) {
                                val user = viewModel.user
                                if (user != null) {
                                    val limits = user.limits
                                    val maxTickers = limits.maxTickers
                                    val upgradedMaxTickers = user.upgradeLimits.maxTickers
                                    // When the user may still create another watchlist, both
                                    // messages switch to the variants that mention adding a
                                    // watchlist.
                                    val canAddWatchlist = watchlists.watchlists.size < limits.maxWatchlists
                                    val signInMessage = if (canAddWatchlist) {
                                        R.string.signInRequiredToIncreaseLimitWithWatchlistForTickers
                                    } else {
                                        R.string.signInRequiredToIncreaseLimitForTickers
                                    }
                                    val limitMessage = if (canAddWatchlist) {
                                        R.string.limit_tickers_with_watchlist_reached_non_paid
                                    } else {
                                        R.string.limit_tickers_reached_non_paid
                                    }
                                    val plan = user.plan
                                    val feature = RestrictedFeature(maxTickers, upgradedMaxTickers, signInMessage, limitMessage)
                                    val screen = Analytics.Screen.InstrumentSearch
                                    // The restriction type follows the plan's ordinal: 1 asks the
                                    // user to sign in, 5 shows a TFA restriction, and any other
                                    // plan gets a plan restriction. Both the sign-in and plan
                                    // cases give Limit as the reason.
                                    val restriction = when (plan.ordinal) {
                                        1 -> SignInRestriction(feature, screen, RestrictionReason.Limit)
                                        5 -> TfaRestriction(feature, screen)
                                        else -> PlanRestriction(plan, feature, screen, RestrictionReason.Limit)
                                    }
                                    // postValue hands the restriction to observers on the main
                                    // thread instead of setting it directly.
                                    viewModel.restrictions.postValue(restriction)
                                }
                            }
                        } else {
                            // The ticker is built from the search result and bound to the target
                            // watchlist's id. The update below uses that id to find which list to
                            // change.
                            val ticker = WatchlistTickerData(
                                instrumentId,
                                watchlist.id,
                                second.exchange,
                                second.symbol,
                                second.description,
                            )
                            val watchlists = viewModel.watchlists
                            if (watchlists != null) {
                                // Adding sets the notification flag, logs analytics and appends
                                // the ticker to the matching list. Data classes are copied rather
                                // than mutated, so the other watchlists pass through unchanged.
                                val updated = if (!isAdded) {
                                    viewModel.notificationStorage.hasAddedTicker = true
                                    viewModel.analytics.onTickerAdded(second)
                                    watchlists.copy(
                                        watchlists = watchlists.watchlists.map { item ->
                                            if (item.id == ticker.watchlistId) {
                                                item.copy(tickers = item.tickers.toMutableList().apply { add(ticker) })
                                            } else {
                                                item
                                            }
                                        },
                                    )
                                } else {
                                    watchlists.copy(
                                        watchlists = watchlists.watchlists.map { item ->
                                            if (item.id == ticker.watchlistId) {
                                                item.copy(
                                                    tickers = item.tickers.toMutableList()
                                                        .apply { removeAll(TickerFilter(ticker, 14)) },
                                                )
                                            } else {
                                                item
                                            }
                                        },
                                    )
                                }
                                // The whole watchlists object is saved in one call, holding either
                                // the added or the removed ticker.
                                viewModel.watchlistsRepository.save(updated, true)
                            }
                            // Runs even when the watchlists were null and nothing was saved.
                            viewModel.onTickersChanged()
                            val checkbox = third.checkbox
                            // The checkbox is flipped directly rather than rebound from data,
                            // which keeps the row in step with the add or remove that just ran.
                            checkbox.isChecked = !checkbox.isChecked
                        }
                    }
                }
            }
        // Dismisses the popup first, then pushes the chosen id into selectedWatchlistId. That is
        // the same stream the search branch reads to find its target watchlist.
        20 -> {
                 first as PopupWindow
                 second as SearchActivity
                 third as WatchlistData
                first.dismiss()
                second.viewModel.selectedWatchlistId.onNext(third.id.toOptional())
            }
        // Builds and shows a dropdown listing every watchlist, anchored to the selected-watchlist
        // header.
        19 -> {
                 first as SearchActivity
                 second as WatchlistsData
                 third as UUID
                val watchlists = second.watchlists
                val headerView = first.binding.selectedWatchlist
                val popupBinding = WatchlistPopupBinding.inflate(first.layoutInflater)

                // The popup is sized to fit the longest name and the widest ticker count
                val longestNameModel = watchlists.maxBy { watchlist -> watchlist.name.length }
                // Width comes from character counts, not measured text. A 12-character longest
                // name gives 12 × 10sp, converted to pixels.
                val nameWidth = spToPx(10f, first) * longestNameModel.name.length.toFloat()

                // The second maxBy picks the list with the most tickers and counts its digits. For
                // 125 tickers that adds 3 × 8sp to the name width.
                val longestTickerCountModel = watchlists.maxBy { watchlist -> watchlist.tickers.size }
                val contentWidth = spToPx(8f, first) *
                        longestTickerCountModel.tickers.size.toString().length.toFloat() + nameWidth

                // Adds 50dp of padding to the content width. Height is 16dp plus 42dp per row, so
                // 3 watchlists give 142dp.
                val minWidth = (dpToPx(50f, first) + contentWidth).toInt()
                val minHeight = (dpToPx(16f, first) + dpToPx(42f, first) * watchlists.size).toInt()

                val popupWindow = PopupWindow(popupBinding.root, minWidth, minHeight)

                val adapter = MultiTypeAdapter(watchlists)
                val mapping = ItemMappings.create(WatchlistOptionHolder::class.java, "\$this\$map")
                // Each row's binder receives the current watchlist id, the activity and this popup
                // window.
                mapping.onBind(WatchlistOptionBinder(third, first, popupWindow, 16))
                adapter.register(WatchlistData::class.java, mapping)
                popupBinding.list.adapter = adapter

                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(first, R.drawable.popup_bg))
                // Makes the popup focusable, so it takes input focus while it is shown.
                popupWindow.isFocusable = true
                popupWindow.elevation = dpToPx(8f, first)
                // The negative y offset pulls the popup up by 4dp over the bottom edge of the
                // header.
                popupWindow.showAsDropDown(
                    headerView,
                    0,
                    -dpToPx(4f, first).toInt(),
                    Gravity.TOP,
                )
            }
        // Passes the chosen option's value to the callback, if one is set, and dismisses the sheet
        // even when the callback is null.
        18 -> {
                 first as OptionsBottomSheet
                 second as OptionEntry
                 third as BottomSheetDialog
                first.onOptionSelected?.invoke(second.value)
                third.dismiss()
            }
        // Works like the option branch, but for link entries and the onLinkSelected callback.
        17 -> {
                 first as OptionsBottomSheet
                 second as LinkEntry
                 third as BottomSheetDialog
                first.onLinkSelected?.invoke(second.value)
                third.dismiss()
            }
        // Checks the typed name in order: blank, then new and unique, and anything else counts as
        // a duplicate. With targetName "Main" and another name "alpha", typing "ALPHA" fails the
        // case-insensitive check, and retyping "Main" fails the inequality check. Both show the
        // duplicate error and keep the dialog open.
        16 -> {
                 first as RenameDialogFragment
                 second as TextInputLayout
                 third as AlertDialog
                first.apply {
                    val newName = nameEdit.text.toString()
                    when {
                        newName.isBlank() -> {
                            second.error = third.context.getString(R.string.rename_required_hint)
                        }

                        newName != targetName &&
                            allTargetNames.none { name -> newName.equals(name, ignoreCase = true) } -> {
                            // Walks up the parent fragments, then falls back to the activity
                            var parent: Fragment? = parentFragment
                            // Finds the nearest ancestor fragment that implements RenameListener.
                            // The loop stops at the first match or when the parent chain runs out.
                            while (parent != null && parent !is RenameListener) {
                                parent = parent.parentFragment
                            }
                            // If no fragment listens, the hosting activity is tried. When neither
                            // implements the interface, the rename is dropped, but the keyboard is
                            // still hidden and the dialog still dismissed.
                            val listener = parent as? RenameListener ?: activity as? RenameListener
                            listener?.onRename(newName, targetId)
                            nameEdit.hideKeyboard()
                            third.dismiss()
                        }

                        else -> {
                            second.error = third.context.getString(R.string.rename_duplicate_error)
                        }
                    }
                }
            }
        // Runs the promo callback first, then opens the promo URL.
        15 -> {
                 first as PromoActionCallback
                 second as PromoContent
                 third as PromoBottomSheetDialogFragment
                first.invoke()
                val uri = Uri.parse(second.url)
                // A fragment's startActivity throws when the fragment is not attached, so the
                // intent is only launched while the sheet is added.
                if (third.isAdded) {
                    third.startActivity(
                        Intent(Intent.ACTION_VIEW, uri),
                    )
                }
                // The flag is set before dismiss(), so it is already true when the dismissal runs.
                third.isActionClicked = true
                third.dismiss()
            }
        // Asks for confirmation first. PositionConfirmCallback receives the listener and the
        // position, with kind 15.
        14 -> {
                 first as PositionViewHolder
                 second as PositionListener
                 third as Position
                EditDialogs.showConfirmDialog(
                    first.binding.root.context,
                    PositionConfirmCallback(15, second, third),
                )
            }
        // Flips the expanded flag and then derives both the benefits visibility and the arrow
        // direction from the new value, so they cannot disagree.
        13 -> {
                 first as ExpandedState
                 second as PaidSubscriptionBinding
                 third as PaidSubscriptionFragment
                first.isExpanded = !first.isExpanded

                second.benefits.isVisible = first.isExpanded
                second.seeBenefits.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (first.isExpanded) {
                        R.drawable.ic_baseline_keyboard_arrow_up_24
                    } else {
                        R.drawable.ic_baseline_keyboard_arrow_down_24
                    },
                    0,
                )

                // The runnable is posted to the view's queue to run 100 ms after this click
                // returns.
                second.seeBenefits.postDelayed(PaidSubscriptionRunnable(third, 0), 100L)
            }
        // Opens the "all orders" menu on the group's more button. The handler gets the listener
        // and the group's full order list.
        12 -> {
                 first as OrderGroupViewHolder
                 second as OrderGroup
                 third as OrderListListener
                val more = first.binding.more
                val order = second.orders

                val popupMenu = PopupMenu(more.context, more).apply {
                    menuInflater.inflate(R.menu.menu_order_all_action_popup, menu)
                    setOnMenuItemClickListener(PopupMenuItemClickHandler(3, third, order))
                }
                popupMenu.show()
            }
        11 -> {
                 first as PopupWindow
                 second as OrderConstructorV3Fragment
                 third as FormOption
                first.dismiss()
                // The option type is written before the event is built, so requireNotNull reads
                // back "formType" and cannot fail here.
                second.viewModel.selectedOptionType = "formType"
                val viewModel = second.viewModel
                val optionId = third.id
                viewModel.optionEvents.accept(
                    OptionSelectedEvent(
                        requireNotNull(viewModel.selectedOptionType),
                        optionId,
                    ),
                )
            }
        // Copies the string to the clipboard, then runs the callback, for example to show a
        // confirmation.
        10 -> {
                 first as Context
                 second as String
                 third as () -> Unit

                first.clipboardManager.putText(second)
                third()
            }
        9 -> {
                 first as LayoutsAdapter
                 second as LayoutItem
                 third as LayoutActionListener
                val editableLayout = second.isEditable
                val isLayoutShared = second.isPinned
                val onDeleteActionCallback = LayoutMenuAction(4, third, second)
                // The clicked view is required here. The menu is anchored to it, and a null view
                // throws at the !!.
                val context = view!!.context
                val popupMenu = PopupMenu(context, view).apply {
                    menuInflater.inflate(R.menu.menu_edit_layout, menu)

                    // For a pinned layout, the pin item is relabelled as "unpin", so one menu item
                    // serves both actions.
                    if (isLayoutShared) {
                        val pinOrUnpinMenuItem = menu.findItem(R.id.pin)
                        pinOrUnpinMenuItem?.title = view.context.getString(R.string.menu_layout_unpin)
                    }

                    val deleteMenu = menu.findItem(R.id.delete)
                    // The delete item is visible exactly when isEditable is false.
                    deleteMenu?.isVisible = !editableLayout
                    setOnMenuItemClickListener(LayoutMenuItemClickListener(onDeleteActionCallback, 0))
                }
                popupMenu.show()
            }
        8 -> {
                 first as ChartLayerAdapter
                 second as ChartLayerItem
                 third as ChartLayerItemBinding
                // Without a chart id the click is ignored.
                val remoteId = first.chartId
                remoteId?.let {
                    val rawLayer = second.layerName
                    // Matches the layer name against the enum names, ignoring case. For example,
                    // "orders" resolves to ChartLayer.Orders.
                    val layer = rawLayer?.let { layer -> ChartLayer.values().find { it.name.equals(layer, ignoreCase = true) } }
                    // Only four layers map to a settings tab. A null or unmatched name, or any
                    // other layer, throws IllegalStateException through error().
                    val tab = when (layer) {
                        ChartLayer.Positions -> ChartTab.Positions
                        ChartLayer.Trades -> ChartTab.Trades
                        ChartLayer.Orders -> ChartTab.Orders
                        ChartLayer.Alerts -> ChartTab.Alerts
                        else -> error("Attempt for open settings for unsupported layer: $layer")
                    }

                    third.root.context.startActivity(
                        ChartSettingsActivity.createIntent(third.root.context, remoteId, tab),
                    )
                }
            }
        // Opens a range dialog seeded with the item's current value and bounds.
        // ShapeSettingCallback gets the controller, the item and the change function.
        7 -> {
                 first as ShapeEditController
                 second as RangeSettingItem
                 third as Function2<ShapeData, kotlin.Any?, Unit>

                EditDialogs.showRangeDialog(
                    first.context,
                    second.title,
                    second.current,
                    second.min,
                    second.max,
                    ShapeSettingCallback(first, second, third),
                )
            }
        6 -> {
                 first as ToggleSettingItem
                 second as ShapeEditController
                 third as Function2<ShapeData, kotlin.Any?, Unit>

                // Builds a new shape with the opposite checked state. It is pushed to the updater
                // under shapeKey first, and then the same shape and key go to the change function.
                val updated = first.toggle(second.shape, !first.isChecked)
                second.shapeUpdater.update(updated, second.shapeKey)
                third.invoke(updated, second.shapeKey)
            }
        5 -> {
                 first as ShapeEditController
                 second as CoordinateSettingItem
                 third as Function2<ShapeData, kotlin.Any?, Unit>

                // Opens the dimension dialog with the item's dimension and current value, plus
                // fixed title and label arguments.
                EditDialogs.showDimensionDialog(
                    first.context,
                    second.dimension,
                    R.string.shape_edit_coordinates_group_value,
                    0,
                    null,
                    second.current,
                    ShapeSettingCallback(first, second, third),
                )
            }
        4 -> {
                 first as ShapeEditController
                 second as TimeframesSettingItem
                 third as Function2<ShapeData, kotlin.Any?, Unit>

                val context = first.context

                // Two copies of the item's timeframes are kept. currentTimeframes is a read-only
                // snapshot used for the initial check marks. selectedTimeframes is the mutable set
                // that both the choice listener and the save listener share.
                val currentTimeframes = second.timeframes.toSet()
                val selectedTimeframes = second.timeframes.toHashSet()

                // Cancel has no listener and nothing is written until Save, so cancelling leaves
                // the shape unchanged.
                val dialogBuilder = AlertDialog.Builder(context)
                    .setTitle(second.titleRes)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(
                        R.string.save,
                        TimeframesSaveListener(3, ShapeSettingCallback(first, second, third), selectedTimeframes),
                    )

                // Both arrays are built from Timeframe.entries in the same order, so index i of
                // the names and of the checked flags refers to the same timeframe, as
                // setMultiChoiceItems requires.
                val timeframeNames = Timeframe.entries
                    .map { tf -> context.toFormattedString(tf) }
                    .toTypedArray()

                // If the item holds only H1, only H1's index starts checked. Ticking D1 then makes
                // the saved set {H1, D1}.
                val checked = Timeframe.entries
                    .map { it in currentTimeframes }
                    .toBooleanArray()

                dialogBuilder
                    .setMultiChoiceItems(
                        timeframeNames,
                        checked,
                        TimeframeChoiceListener(selectedTimeframes),
                    )
                    .create()
                    .show()
            }
        3 -> {
                 first as ListGroupEntryBinding
                 second as ListGroupEntry
                 third as MoreMenuListener

                // Group entries and plain entries share one menu helper, which gets the row's more
                // button as anchor.
                MoreMenu.show(first.more, second, third)
            }
        2 -> {
                 first as ListEntryBinding
                 second as ListEntry
                 third as MoreMenuListener

                MoreMenu.show(first.more, second, third)
            }
        1 -> {
                 first as AddIndicatorBottomSheetDialogFragment
                 second as IndicatorItem
                 third as IndicatorItemBinding

                // The tooltip stored on the fragment works as a toggle: a second click while it is
                // still showing hides it and stops here.
                val tooltip = first.tooltip
                val location = first.tooltipLocation
                if (tooltip != null && !tooltip.isDismissed) {
                    tooltip.hide()
                    return
                }

                // The tooltip content is inflated fresh on each click, with its own learn-more
                // listener and the indicator's description.
                val customToolTipView = first.layoutInflater.inflate(R.layout.layout_indicator_description, null).apply {
                    findViewById<Button>(R.id.learn_more)
                        .setOnClickListener(IndicatorLearnMoreClickListener(first, second, 2))

                    findViewById<TextView>(R.id.text).text = second.description
                }

                // getLocationOnScreen fills the fragment's reused array with x at index 0 and y at
                // index 1.
                location.run {
                    third.help.getLocationOnScreen(
                        this,
                    )
                }

                val anchorView = third.help
                val context = first.requireActivity()
                // Uses the bottom sheet dialog's window when there is one, and otherwise falls
                // back to the activity window.
                val actualWindow = first.dialog?.window ?: first.requireActivity().window

                val animation = TooltipAnimation(16)

                // Shows the tooltip above the anchor when it sits in the lower half of the screen
                val actualRelativePosition =
                    if (location[1] > Resources.getSystem().displayMetrics.heightPixels / 2) {
                        TooltipPosition.TOP
                    } else {
                        TooltipPosition.BOTTOM
                    }

                val bubble = TooltipPopup(
                    context,
                    R.style.Tooltip_IndicatorHelp,
                    customToolTipView,
                    anchorView,
                    anchorView,
                    actualWindow,
                )
                bubble.position = actualRelativePosition
                bubble.onDisplayListener = null
                bubble.onHideListener = IndicatorTooltipHideListener(first, 0)
                bubble.afterHideListener = null
                bubble.tooltipAnimation = animation
                // The bubble is stored before it is shown, so the next click finds it and hides it
                // instead of stacking a second tooltip.
                first.tooltip = bubble
                bubble.show()

                val t = first.viewModel
                val indicatorName = second.type
                // The analytics event receives the indicator type in upper case.
                t.analytics.onIndicatorHelpClicked(indicatorName.uppercase())
            }
        0 -> {
                 first as AccountViewHolder
                 second as AccountItem
                 third as AccountActionListener

                // Builds the account actions menu, showing each item only when it applies to this
                // account's state.
                val context = first.itemView.context
                val actionsPopupMenuAnchor = first.binding.more

                val isUserManagedAccount = !second.isSelected && !second.isReadOnly

                val connection = second.connection
                val isSharedToPublic = second.publicShare != null
                val isSyncedAccount = second.isSynced

                // Six callbacks share one constructor and differ only by their action index. The
                // share callback uses the other constructor, which takes its arguments in the
                // opposite order.
                val pinListener = AccountActionCallback(third, second, 0)
                val renameListener = AccountActionCallback(third, second, 1)
                val colorListener = AccountActionCallback(third, second, 2)
                val removeListener = AccountActionCallback(third, second, 3)
                val shareListener = AccountActionCallback(second, third)
                val saveListener = AccountActionCallback(third, second, 5)
                val removeConnectionListener = AccountActionCallback(third, second, 6)

                val popupMenu = PopupMenu(context, actionsPopupMenuAnchor).apply {
                    menuInflater.inflate(R.menu.menu_account_action_popup, menu)
                    setupIcons(context)

                    // Select appears only for an account that is neither selected nor read-only.
                    menu.findItem(R.id.action_select)
                        .isVisible = isUserManagedAccount

                    menu.findItem(R.id.action_save)
                        .isVisible = isSyncedAccount

                    // Remove-connection needs a non-local connection. Remove-cex and remove-dex
                    // are both hidden for synced accounts and split on whether a connection
                    // exists. A synced account with a Local connection therefore shows save and
                    // none of these three.
                    menu.findItem(R.id.action_remove_connection)
                        .isVisible = connection != null &&
                            connection != ConnectionType.Local

                    menu.findItem(R.id.action_remove_cex)
                        .isVisible = !isSyncedAccount &&
                            connection == null

                    menu.findItem(R.id.action_remove_dex)
                        .isVisible = !isSyncedAccount &&
                            connection != null

                    menu.findItem(R.id.action_share_public)
                        .isVisible = isSharedToPublic

                    // One listener receives all seven callbacks, plus a mode value of 0.
                    setOnMenuItemClickListener(
                        AccountMenuItemClickListener(
                            pinListener,
                            renameListener,
                            colorListener,
                            removeListener,
                            shareListener,
                            saveListener,
                            removeConnectionListener,
                            0,
                        ),
                    )
                }

                popupMenu.show()
            }
        else -> {
                 first as AccountSelectViewHolder
                 second as SelectableAccount
                 third as AccountSelectListener
                val content = first.itemView.context
                // The dark theme wrapper makes this popup render dark whatever theme the screen
                // itself uses.
                val wrapper = ContextThemeWrapper(content, R.style.AppThemeDark)

                val popupMenu = PopupMenu(wrapper, first.binding.more)
                popupMenu.menuInflater.inflate(R.menu.menu_account_select_action_popup, popupMenu.menu)
                popupMenu.setupIcons(wrapper)

                // Select is hidden for the current account and for disabled ones.
                popupMenu.menu.findItem(R.id.action_select).isVisible = !second.isSelected && !second.isDisabled

                popupMenu.setOnMenuItemClickListener(PopupMenuItemClickHandler(21, third, second))
                popupMenu.show()
            }
        }
    }

    /**
     * Fixes kind 7, the range-dialog branch, in the same controller, item, function slot order
     * that branch casts.
     */
    constructor(
        controller: ShapeEditController,
        item: RangeSettingItem,
        function: Function2<ShapeData, kotlin.Any?, Unit>,
    ) : this(controller, item, function, 7)

    /**
     * Fixes kind 4, the timeframe multi-choice branch.
     */
    constructor(
        controller: ShapeEditController,
        item: TimeframesSettingItem,
        function: Function2<ShapeData, kotlin.Any?, Unit>,
    ) : this(controller, item, function, 4)

    /**
     * The item comes before the controller here because kind 6 casts first as the toggle item and
     * second as the controller.
     */
    constructor(
        item: ToggleSettingItem,
        controller: ShapeEditController,
        function: Function2<ShapeData, kotlin.Any?, Unit>,
    ) : this(item, controller, function, 6)

    /**
     * Stores the values exactly as given. Nothing checks that the slot types match the kind until
     * onClick casts them.
     */
    constructor(first: kotlin.Any?, second: kotlin.Any?, third: kotlin.Any?, kind: kotlin.Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
