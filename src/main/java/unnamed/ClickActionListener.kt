/*
 * Routes many kinds of list-item, dialog and snackbar clicks through one View.OnClickListener,
 * with the integer kind choosing which branch of onClick runs. Each branch casts target and
 * payload to the types it expects, then forwards the click to a fragment, view model, listener or
 * handler, or starts an activity. No state is kept between clicks; a branch acts only on the
 * objects handed to the constructor and, for kinds 25 to 27, the clicked view. A kind that does
 * not match the real types of target and payload is not caught when the listener is built, only
 * when a click casts them and throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.news.presentation.NewsFragment
import com.zalveria.android.feature.news.presentation.NewsProvidersFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormPlaceholderFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.feature.reward.presentation.PaywallExpFragment
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.search.presentation.SearchSortDialogFragment
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.ui.dialog.GraphActionDialogFragment
import com.zalveria.android.ui.dialog.RenameDialogFragment
import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment
import com.zalveria.android.ui.preference.SegmentPreference
import com.zalveria.android.util.copyErrorToClipboard
import com.zalveria.android.util.copyTextToClipboard
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.isNegative
import com.zalveria.android.util.extensions.start
import java.util.UUID

/**
 * Both target and payload are typed Any, so the constructor accepts any pairing and only the casts
 * in onClick enforce it. In most kinds target is the acting object and payload the data, but kinds
 * 16 and 18 reverse this: target is the model and payload is the fragment.
 */
class ClickActionListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * Each branch is chosen purely by kind. The clicked view is read only by kinds 25, 26 and 27.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Chart action menu. Every action is delivered to the dialog's listener cast to
                // ChartFragment; when the listener is null the action is dropped, but the dialog
                // is still dismissed at the end.
                val fragment = target as GraphActionDialogFragment
                val action = payload as GraphActionType
                when (action) {
                    GraphActionType.COPY_PRICE_VALUE -> {
                        // Copying takes both the chart area id and the price value picked in the
                        // dialog.
                        fragment.listener
                            ?.let { listener ->
                                listener as ChartFragment
                                listener.handleAction(CopyPrice(fragment.areaId, fragment.value))
                            }
                    }
                    GraphActionType.CREATE_ORDER_AT_PRICE -> {
                        // Orders cannot be placed at a negative price: for a value of -5 a toast
                        // is shown and no TradeAtPrice reaches the chart.
                        if (fragment.value.isNegative()) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.chart_error_create_order_negative,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            fragment.listener
                                ?.let { listener ->
                                    listener as ChartFragment
                                    listener.handleAction(TradeAtPrice(fragment.areaId, fragment.value))
                                }
                        }
                    }
                    // Uses the same negative-price guard as the order case, with the
                    // alert-specific error text.
                    GraphActionType.CREATE_ALERT_AT_PRICE -> {
                        if (fragment.value.isNegative()) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.chart_error_create_alert_negative,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            fragment.listener
                                ?.let { listener ->
                                    listener as ChartFragment
                                    listener.handleAction(CreateAlertAtPrice(fragment.areaId, fragment.value))
                                }
                        }
                    }
                    // Shares the alert error message with the above-price case, so the user sees
                    // the same text for both directions.
                    GraphActionType.CREATE_ALERT_BELOW_PRICE -> {
                        if (fragment.value.isNegative()) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.chart_error_create_alert_negative,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            fragment.listener
                                ?.let { listener ->
                                    listener as ChartFragment
                                    listener.handleAction(CreateAlertBelowPrice(fragment.areaId, fragment.value))
                                }
                        }
                    }
                    GraphActionType.SHOW_PRICE_DETAILS -> {
                        fragment.listener
                            ?.let { listener ->
                                listener as ChartFragment
                                listener.handleAction(ShowPriceDetails(fragment.areaId, fragment.value))
                            }
                    }
                    // Unlike the price actions, this one passes only the dialog's timestamp and no
                    // area id or value.
                    GraphActionType.GO_TO_TIMESTAMP -> {
                        fragment.listener
                            ?.let { listener ->
                                listener as ChartFragment
                                listener.handleAction(GoToTime(fragment.timestamp))
                            }
                    }
                    // Clear is passed as a single shared object with no data attached.
                    GraphActionType.CLEAR -> {
                        fragment.listener
                            ?.let { listener ->
                                listener as ChartFragment
                                listener.handleAction(Clear)
                            }
                    }
                }

                // Runs after every action, including the rejected negative-price ones, so the
                // toast appears while the dialog closes; the toast has already taken its context
                // by this point.
                fragment.dismiss()
            }
            1 -> {
                // The indicator list adapter reaches its owning fragment's view model, which is
                // given the fragment's activity together with the tapped indicator.
                val adapter = target as IndicatorListAdapter
                val indicator = payload as IndicatorModel
                adapter.fragment.viewModel.showLayout(adapter.fragment.requireActivity(), indicator)
            }
            2 -> {
                val fragment = target as InstrumentSelectFragment
                val armed = payload as InstrumentFilterItem
                // The instrument is added to recents before navigation, so it is recorded even if
                // the tab screen fails to open.
                fragment.viewModel.updateRecents(armed.instrumentId)
                val context = fragment.requireActivity()
                // Builds the tab intent from the armed item's instrument id and the picker's
                // account id.
                val intent =
                    InstrumentTabActivity.instrumentTabIntentWithItem(fragment.requireContext(), armed.instrumentId, fragment.accountId)
                context.startActivity(intent)
                // The picker is dismissed only after startActivity has been called.
                fragment.dismiss()
            }
            3 -> {
                val itemListener = target as WatchlistItemListener
                val item = payload as WatchlistItem
                // Only the item id is passed on, not the whole watchlist item.
                itemListener.onItemClick(item.id)
            }
            4 -> {
                val actionHandler = target as ChartActionHandler
                val ui = payload as LayerUiModel
                // The handler is called with the layer model itself.
                actionHandler.invoke(ui)
            }
            5 -> {
                val onItemClick = target as UuidClickHandler
                val item = payload as ListItem
                // UUID.fromString throws IllegalArgumentException when the item id is not in UUID
                // form, so list item ids here must be UUID strings.
                onItemClick(UUID.fromString(item.id))
            }
            6 -> {
                val fragment = target as ListFilterConfigureDialog
                val filter = payload as DiscoverFilterListItem
                // Filter state changes are left to the dialog's view model; this branch does not
                // read the result.
                fragment.viewModel.toggleFilters(filter)
            }
            7 -> {
                val holder = target as NewsItemHolder
                val item = payload as NewsItemModel
                val context = holder.itemView.context
                // Uses the item view's context, so the holder must be bound to a view that is
                // attached to a context.
                CustomTabLauncher.openUrl(context, item.link)
            }
            8 -> {
                val fragment = target as NewsFragment
                val item = payload as NewsItemModel
                // Sends the news link as plain text with ACTION_SEND and no chooser; startActivity
                // throws ActivityNotFoundException if no app accepts the intent.
                val sendIntent = Intent()
                    .apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, item.link)
                        type = "text/plain"
                    }
                fragment.startActivity(sendIntent)
            }
            9 -> {
                val fragment = target as NewsProvidersFragment
                val listener = payload as NewsProviderContact
                // The provider contact taken from payload is handed to the fragment's own copy
                // method.
                fragment.copyToClipboard(listener)
            }
            10 -> {
                // Asks the onboarding page currently on screen to refresh; a missing page, or one
                // not implementing FragmentRefresher, makes the click a no-op.
                val activity = target as OnboardingActivity
                val host = payload as OnboardingPagerHost
                // ViewPager2 tags its page fragments as "f" + position
                activity.supportFragmentManager
                    .findFragmentByTag("f" + host.viewPager.currentItem)
                    ?.let { it as? FragmentRefresher }
                    ?.refreshFragment()
            }
            11 -> {
                val fragment = target as OnboardingAlertFragment
                val armed = payload as AlertParams
                // Only pushes the params into the view model's subject; any reaction happens in
                // whatever subscribes to it.
                fragment.viewModel.refreshSubject.onNext(armed)
            }
            12 -> {
                val fragment = target as OnboardingWatchlistFragment
                val armed = payload as AlertParams
                // Hands the params straight to the view model without checking them.
                fragment.viewModel.addToWatchlist(armed)
            }
            13 -> {
                val fragment = target as OrderConstructorV3Fragment
                val proForTradingModel = payload as ProForTradingModel
                // orderFormUrl goes directly into the ACTION_VIEW intent, so the system chooses
                // which app opens it.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        proForTradingModel.orderFormUrl
                    )
                )
            }
            14 -> {
                val fragment = target as OrderFormPlaceholderFragment
                val error = payload as NoCompatibleWallets
                // Opens the wallet picker for this instrument, keyed by the error's id and name,
                // with null as the last argument, on the parent fragment manager and with no tag.
                WalletSelectBottomSheetDialogFragment
                    .newInstance(fragment.instrumentId, error.id, error.name, null)
                    .show(fragment.parentFragmentManager, null)
            }
            15 -> {
                // Only a size item carrying an error reacts; with a null error the click does
                // nothing.
                val clicker = target as SizeItem
                val host = payload as OrderListHost
                val error = clicker.error
                if (error != null) {
                    // The host must be an OrderListFragment; any other OrderListHost makes this
                    // cast throw.
                    val fragment = host as OrderListFragment
                    // The dialog body shows the message after takeChars(80), or a generic text
                    // when the message is null.
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.error_title)
                        .setMessage(error.message?.takeChars(80) ?: fragment.getString(R.string.something_went_wrong))
                        .setPositiveButton(R.string.snackbar_dismis_button) { _, _ -> Unit }
                        .apply {
                            val message = error.message
                            // The copy button is added only for a non-blank message and copies the
                            // full message, so a 200-character error shows the takeChars(80)
                            // result but copies all 200 characters.
                            if (message != null && message.isNotBlank()) {
                                setNegativeButton(R.string.copy) { _, _ -> fragment.copyTextToClipboard(message) }
                            }
                        }
                        .create()
                        .show()
                }
            }
            16 -> {
                val offer = target as OfferUiModel
                // Here target is the offer and payload the fragment, the reverse of most branches.
                val fragment = payload as PaidSubscriptionFragment
                // A purchased offer opens the purchase_url resource filled in with the product id
                // and the app's package name; an unpurchased one is only selected in the view
                // model.
                if (offer.isPurchased) {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(fragment.getString(R.string.purchase_url, offer.productId, fragment.requireContext().packageName))
                        )
                    )
                } else {
                    fragment.viewModel.updateOfferId(offer.offerId, offer.plan)
                }
            }
            17 -> {
                // Same error dialog as kind 15, but on the position list, so the host must be a
                // PositionListFragment.
                val clicker = target as SizeItem
                val host = payload as PositionListHost
                val error = clicker.error
                if (error != null) {
                    val fragment = host as PositionListFragment
                    // Keeps the same message handling as the order list: body text after
                    // takeChars(80), generic text when the message is null.
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.error_title)
                        .setMessage(error.message?.takeChars(80) ?: fragment.getString(R.string.something_went_wrong))
                        .setPositiveButton(R.string.snackbar_dismis_button) { _, _ -> Unit }
                        .apply {
                            val message = error.message
                            // As in kind 15, the copy button appears only for a non-blank message
                            // and copies it in full.
                            if (message != null && message.isNotBlank()) {
                                setNegativeButton(R.string.copy) { _, _ -> fragment.copyTextToClipboard(message) }
                            }
                        }
                        .create()
                        .show()
                }
            }
            18 -> {
                val promoEventModel = target as PromoEventModel
                val fragment = payload as PromoEventListFragment
                // The exact promo id "paywall-experiment" opens the paywall screen; every other id
                // opens the generic promo screen with that id.
                if (promoEventModel.promoId == "paywall-experiment") {
                    fragment.parentFragmentManager.start(PaywallExpFragment()) { }
                } else {
                    fragment.parentFragmentManager.start(PromoEventFragment.Companion.newInstance(promoEventModel.promoId)) { }
                }
            }
            19 -> {
                val fragment = target as RenameDialogFragment
                val dialog = payload as AlertDialog
                // The keyboard is hidden through the edit field before the dialog closes, while
                // that field is still part of the dialog.
                fragment.nameEdit.hideKeyboard()
                dialog.dismiss()
            }
            20 -> {
                val holder = target as MarketItemListener
                // The holder's host must be a SearchActivity. The alias becomes the search query
                // when it is non-null, otherwise the name.
                val item = payload as BaseNamedItem
                (holder.host as SearchActivity)
                    .setSearchQuery(item.alias ?: item.name)
            }
            21 -> {
                val fragment = target as SearchSortDialogFragment
                val sort = payload as InstrumentSearchSort
                // Nearest parent fragment implementing the host, else the activity
                var parent: Fragment? = fragment.parentFragment
                while (parent != null) {
                    if (parent is SortSelectionHost) break
                    parent = parent.parentFragment
                }
                val listener = (parent as? SortSelectionHost)
                    ?: fragment.activity as? SortSelectionHost
                // When neither a parent fragment nor the activity implements the host, the sort is
                // dropped, but the dialog is still dismissed.
                listener?.onSortSelected(sort)
                fragment.dismiss()
            }
            22 -> {
                val pref = target as SegmentPreference
                // payload is stored untyped, before callChangeListener runs, and stays stored
                // whatever that call returns.
                pref.selectedValue = payload
                pref.callChangeListener(payload)
                // notifyChanged lets the preference redraw with the new selection.
                pref.notifyChanged()
            }
            23 -> {
                val fragment = target as ShapeTitlePositionPickerDialogFragment
                val shapeTitlePositionGridItem = payload as ShapeTitlePositionGridItem
                // A null listener skips delivery, but the picker is still dismissed.
                fragment.listener?.invoke(shapeTitlePositionGridItem.shapeTitlePosition)
                fragment.dismiss()
            }
            24 -> {
                val onClick = target as SwitchedFunction
                val value = payload as GroupItem
                // Passes the group item's inner value, not the item.
                onClick(value.value)
            }
            25 -> {
                // Kinds 25 to 27 all cast target to Snackbar and also pass along the clicked view.
                val listener = payload as View.OnClickListener
                Snackbar.a(target as Snackbar, listener, view)
            }
            26 -> {
                // The text comes straight from payload and goes with the clicked view into the
                // snackbar's copy extension.
                val text = payload as String
                (target as Snackbar).copyTextToClipboard(text, view)
            }
            27 -> {
                // The throwable itself, not its message, is handed to the error copy extension.
                val throwable = payload as Throwable
                (target as Snackbar).copyErrorToClipboard(throwable, view)
            }
            28 -> {
                val fragment = target as TargetAssetSelectFragment
                val assetItem = payload as AssetItem
                // Only updates recents; unlike kind 2, there is no navigation and no dismiss.
                fragment.viewModel.updateRecents(assetItem.asset)
            }
            else -> {
                // Catches every kind outside 0 to 28, including negatives, so an unknown kind ends
                // in a cast of target to ShapeTitlePositionListener. It calls the listener
                // directly with the chosen position, as kind 23 does, but with no dialog involved.
                val holder = target as ShapeTitlePositionListener
                val shapeTitlePositionGridItem = payload as ShapeTitlePositionGridItem
                holder(shapeTitlePositionGridItem.shapeTitlePosition)
            }
        }
    }
}
