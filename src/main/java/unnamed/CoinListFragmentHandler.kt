/*
 * Receives values from two kinds of source and picks its handling by kind. Kind 0 passes a sort
 * option to the fragment's view model. Any other kind takes a resource and compares it with the
 * fragment's stored resourceState. While the fragment is visible, it calls updateMenu when that
 * comparison finds a relevant change. It then stores the new resource, so each comparison is
 * against the last non-null resource received.
 */
package unnamed

import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.model.Resource

class CoinListFragmentHandler(
    val fragment: CoinListFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any other value, including null, makes this cast throw.
                val option = p1 as SortOption
                fragment.viewModel.updateSort(option)
            }
            else -> {
                // A null resource is ignored entirely and leaves resourceState unchanged.
                val resource = p1 as Resource<*>?
                if (resource != null) {
                    // Read before the assignment at the end overwrites it.
                    val previousResource = fragment.resourceState
                    // When hidden, no menu refresh happens, but the resource is still stored
                    // below.
                    if (fragment.isVisible) {
                        val previousData = previousResource.data as CoinListModel?
                        val previousItems = previousData?.items
                        val newData = resource.data as CoinListModel?
                        val newItems = newData?.items
                        // The menu is refreshed when the list switches between empty and non-empty
                        val wasEmpty = previousData != null &&
                            previousItems != null &&
                            previousItems.isEmpty()
                        // Null data or null items count as not empty. Example: previous data null
                        // and new items empty gives wasEmpty false and isEmpty true, so the menu
                        // refreshes.
                        val isEmpty = newData != null &&
                            newItems != null &&
                            newItems.isEmpty()
                        if (wasEmpty != isEmpty) {
                            fragment.updateMenu()
                        } else {
                            // Only clearing a query refreshes here; going from no query to a query
                            // does not.
                            val oldData = previousResource.data as CoinListModel?
                            val newData2 = resource.data as CoinListModel?
                            if (
                                oldData != null &&
                                    oldData.hasQuery &&
                                    newData2 != null &&
                                    !newData2.hasQuery
                            ) {
                                fragment.updateMenu()
                            } else {
                                val previousCurrency =
                                    (previousResource.data as CoinListModel?)?.currency
                                val currentCurrency =
                                    (resource.data as CoinListModel?)?.currency
                                // Null data on both sides compares null to null and falls through
                                // to the load-state check.
                                if (previousCurrency == currentCurrency) {
                                    val previousLoadState =
                                        (previousResource.data as CoinListModel?)?.loadState
                                    val currentLoadState =
                                        (resource.data as CoinListModel?)?.loadState
                                    if (previousLoadState != currentLoadState) {
                                        fragment.updateMenu()
                                    }
                                } else {
                                    fragment.updateMenu()
                                }
                            }
                        }
                    }
                    // Runs whether or not the fragment is visible.
                    fragment.resourceState = resource
                }
            }
        }
    }
}
