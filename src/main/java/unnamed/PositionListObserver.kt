/*
 * Handles each emitted Resource for the position list fragment, with `kind` choosing between two
 * observers. Kind 0 stores the new resource on the fragment and renders data, a spinner, an error
 * or an unavailable-account message. It then compares the new resource with the previous one to
 * decide whether the search menu needs refreshing. Any other kind shows a toast for the outcome of
 * placing a market order.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zalveria.android.R
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.position.BitmexRateLimitException
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

class PositionListObserver(
    val fragment: PositionListFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when(kind) {
            0 -> {
                val r = o as Resource<*>

                // The spinner is shown first and hidden again only by the data, Failure and None
                // branches. A Success with null data matches no branch and leaves it visible.
                val progressInit: View = (fragment.binding0 as FragmentPositionListBinding).progressInit
                progressInit.visibility = View.VISIBLE

                // The previous resource is read before being overwritten, because the search-menu
                // checks below compare the old state with the new one.
                val oldSource: Resource<*>? = fragment.resource

                fragment.resource = r

                val viewModelOrder: PositionListState? = r.data as PositionListState?

                if (viewModelOrder != null && (r is Success || viewModelOrder.totalCount > 0)) {
                    val progressInit: View = (fragment.binding0 as FragmentPositionListBinding).progressInit
                    progressInit.visibility = View.GONE

                    val rows: List<Row> = viewModelOrder.rows
                    val isSearchEnabled: Boolean = viewModelOrder.isSearchEnabled
                    val searchTerm: String? = viewModelOrder.searchTerm
                    fragment.adapter.setRows(rows, false)
                    // The empty layout is chosen by the absence of any AlertRow, not by the row
                    // count, so rows of other types still show it.
                    val isRowsEmpty: Boolean = (rows.none { it is AlertRow })
                    if (isRowsEmpty) {
                        val layoutEmptyList: EmptyListBinding = (fragment.binding0 as FragmentPositionListBinding).layoutEmptyList
                        val positionsTitle: String = fragment.getString(R.string.empty_positions_title)
                        layoutEmptyList.setupEmptyListLayout(
                            R.drawable.ic_shopping_cart,
                            positionsTitle,
                            (if (isSearchEnabled && searchTerm != null) fragment.getString(R.string.search_empty_result, searchTerm) else null)
                        )
                    } else {
                        val layoutEmptyList: EmptyListBinding = (fragment.binding0 as FragmentPositionListBinding).layoutEmptyList
                        layoutEmptyList.hide()
                    }
                } else if (r is Loading) {
                    // Loading, Failure and None all clear the adapter, so no stale rows stay under
                    // the spinner or message.
                    fragment.adapter.clearRows()
                    val progressInit: View = (fragment.binding0 as FragmentPositionListBinding).progressInit
                    progressInit.visibility = View.VISIBLE

                    val layoutEmptyList: EmptyListBinding = (fragment.binding0 as FragmentPositionListBinding).layoutEmptyList
                    layoutEmptyList.hide()
                } else if (r is Failure) {
                    fragment.adapter.clearRows()
                    val progressInit: View = (fragment.binding0 as FragmentPositionListBinding).progressInit
                    progressInit.visibility = View.GONE

                    val throwable: Throwable = r.throwable
                    // A rate-limit exception shows a localized message, while any other failure
                    // shows its raw message, which may be null.
                    val message: String? = (if (throwable is BitmexRateLimitException) fragment.getString(R.string.too_many_requests) else throwable.message)

                    val layoutEmptyList: EmptyListBinding = (fragment.binding0 as FragmentPositionListBinding).layoutEmptyList
                    layoutEmptyList.setupErrorLayout(
                        R.drawable.ic_positions_dark,
                        R.string.error_positions_title,
                        message
                    )
                } else if (r is None) {
                    fragment.adapter.clearRows()
                    val progressInit: View = (fragment.binding0 as FragmentPositionListBinding).progressInit
                    progressInit.visibility = View.GONE

                    val layoutEmptyList: EmptyListBinding = (fragment.binding0 as FragmentPositionListBinding).layoutEmptyList
                    layoutEmptyList.setupEmptyListLayout(
                        R.drawable.ic_positions_dark,
                        R.string.empty_positions_title,
                        R.string.exchange_account_unavailable
                    )
                }

                // The view updates above and the stored resource apply even while the fragment is
                // hidden; only the menu refresh is skipped.
                val isFragmentVisible: Boolean = fragment.isVisible
                if (!isFragmentVisible) {
                    return Unit
                }

                // The search menu is refreshed when the state type changes, the list becomes empty or
                // non-empty, or the search ends.
                val isSameStateType: Boolean = (oldSource != null && oldSource::class == r::class)
                // With no previous resource the types count as different, so the first visible
                // emission always refreshes the menu.
                if (!isSameStateType) {
                    fragment.updateSearchMenu()
                    return Unit
                }

                val oldViewModelOrder: PositionListState? = oldSource?.data as PositionListState?
                val becameEmpty: Boolean = ((oldViewModelOrder == null || oldViewModelOrder.totalCount != 0) && (viewModelOrder != null && viewModelOrder.totalCount == 0))
                // A missing old state counts as non-empty. For example, old totalCount 5 and new 0
                // refreshes, while old 0 and new 0 does not.
                if (becameEmpty) {
                    fragment.updateSearchMenu()
                    return Unit
                }

                // This needs an old totalCount of 0, and a null new state counts as non-empty.
                val becameNonEmpty: Boolean = (oldViewModelOrder != null && oldViewModelOrder.totalCount == 0 && (viewModelOrder == null || viewModelOrder.totalCount != 0))
                if (becameNonEmpty) {
                    fragment.updateSearchMenu()
                    return Unit
                }

                val oldViewModelOrderData: PositionListState? = oldSource?.data as PositionListState?
                val oldSearchEnabled: Boolean = (oldViewModelOrderData != null && oldViewModelOrderData.isSearchEnabled)
                val searchEnabled: Boolean = (viewModelOrder != null && viewModelOrder.isSearchEnabled)
                // The menu refreshes only when search goes from on to off with a non-null new
                // state. Turning search on triggers nothing.
                if (oldSearchEnabled && viewModelOrder != null && !searchEnabled) {
                    fragment.updateSearchMenu()
                }
            }
            else -> {
                val r = o as Resource<*>

                // Only Failure and Success are handled, so Loading and None emissions show
                // nothing, and neither does a Failure without a message.
                if (r is Failure) {
                    val throwable: Throwable = r.throwable
                    val message: String? = throwable.message
                    if (message != null) {
                        Toast.makeText(
                            fragment.requireContext(),
                            message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (r is Success) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.position_market_order_placed,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        return Unit
    }
}
