/*
 * Callback handed to an instrument explore screen, where kind picks what each call does with its
 * single argument. Kind 0 opens the instrument screen for an id, 1 shows a watchlist picker
 * dialog, 2 renders a new list resource, and any other value stores a search sort. Case 2 swaps
 * the fragment's stored resource first, then updates shimmer, adapter, search menu item and empty
 * layout for the state. Finally it decides from the old and new state whether the search menu
 * needs rebuilding. Every kind returns Unit.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.explore.presentation.InstrumentExploreFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupErrorLayout

class ExploreFragmentCallback(
    private val fragment: InstrumentExploreFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val id = arg as InstrumentId
                fragment.startActivity(InstrumentTabActivity.instrumentTabIntentWithItem(fragment.requireContext(), id))
            }
            1 -> {
                val instrument = arg as InstrumentId
                val screen = Analytics.Screen.DiscoverCoinMarketList
                val dialog = WatchlistSelectDialogFragment.newInstance(instrument, screen)
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle.
                dialog.show(fragment.childFragmentManager, null)
            }
            2 -> {
                val newResource = arg as Resource<*>
                // The previous resource is captured before the swap because the menu check at the
                // end compares the two.
                val oldResource = fragment.resource
                fragment.resource = newResource
                val newData = newResource.data as AlertListData?
                if (newData != null && (newResource is Success || newData.count > 0)) {
                    val items = newData.items
                    fragment.binding.shimmer.stop()
                    fragment.adapter?.setItems(items, false)
                    fragment.searchMenuItem?.isVisible = items.isNotEmpty()
                    // True when the list holds no market entries at all
                    val noMarketItems = items.none { it is MarketExploreItem }
                    fragment.showEmptyState(newData.emptyState, noMarketItems, newData.flag)
                } else if (newResource is Loading) {
                    fragment.binding.shimmer.start()
                    fragment.binding.layoutEmptyList.hide()
                    fragment.adapter?.setItems(EmptyItems.items, false)
                    fragment.searchMenuItem?.isVisible = false
                    fragment.showEmptyState(null, false, false)
                } else if (newResource is Failure) {
                    fragment.binding.shimmer.stop()
                    fragment.adapter?.showError()
                    fragment.searchMenuItem?.isVisible = false
                    fragment.binding.layoutEmptyList.setupErrorLayout(
                        R.drawable.ic_coin,
                        R.string.error_markets_title,
                        newResource.throwable.message
                    )
                    Logger.w(newResource.throwable)
                } else if (newResource is None) {
                    // None is never expected here; error throws IllegalStateException.
                    error("Unexpected state")
                }
                // Menu updates are skipped while the fragment is not visible, though the new
                // resource is still stored.
                if (fragment.isVisible) {
                    // Refresh the menu when the state type changes, the list turns empty or non-empty, or the flag is cleared
                    if (oldResource?.javaClass?.kotlin != newResource.javaClass.kotlin) {
                        fragment.updateSearchMenu()
                    } else if (
                        (oldResource != null && (oldResource.data as AlertListData?)?.count == 0)
                        || (newResource.data as AlertListData?)?.count != 0
                    ) {
                        if (oldResource != null && (oldResource.data as AlertListData?)?.count == 0 && (newResource.data as AlertListData?)?.count != 0) {
                            fragment.updateSearchMenu()
                        } else if (oldResource != null && (oldResource.data as AlertListData?)?.flag == true && (newResource.data as AlertListData?)?.flag == false) {
                            fragment.updateSearchMenu()
                        }
                    } else {
                        fragment.updateSearchMenu()
                    }
                }
            }
            else -> fragment.searchSort = arg as InstrumentSearchSort
        }
        return Unit
    }
}
