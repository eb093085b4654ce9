/*
 * Builds observer lambdas for an OrderListFragment, each bound to one fragment and writing into
 * its fields, adapter and binding. The orders observer stores each incoming Resource in
 * fragment.resource and picks its view state from the resource type and its data. It compares the
 * new resource with the previous one to decide whether the menu needs rebuilding. The
 * cancel-allowed observer drives the adapter's selection mode. The order-cancel observer only
 * reacts to failures, with a toast.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zalveria.android.R
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

class LiveDataObserverFactory {
    companion object {
        /**
         * Stores the flag and refreshes the menu on every emission, but rebinds the whole adapter
         * only when selection mode actually changes, so repeated equal values cost no full redraw.
         */
        fun getIsCancelAllowedObserver(fragment: OrderListFragment): (Boolean) -> Unit = {
            fragment.isCancelAllowed = it
            fragment.updateMenuItems()
            fragment.adapter.apply {
                if (selectionMode != it) {
                    selectionMode = it
                    notifyDataSetChanged()
                }
            }
        }

        fun getOrdersObserver(fragment: OrderListFragment): (Resource<OrderListState>) -> Unit = {
            with(fragment.binding) {
                // The spinner is shown first and each branch decides whether to hide it; a
                // resource matching no branch, such as Success with null data, leaves it visible.
                progressInit.visibility = View.VISIBLE
            }
            val lastResource = fragment.resource
            fragment.resource = it
            val data = it.data
            when {
                // Data is rendered whenever it is non-empty, even while Loading or Failure, so
                // cached rows stay on screen; e.g. Loading with totalCount 5 lands here, Loading
                // with 0 falls through to the Loading branch.
                data != null && (it is Success || data.totalCount > 0) -> {
                    val items = data.items
                    with(fragment.binding) {
                        progressInit.visibility = View.GONE
                    }
                    // Passing the selection flag with the items lets the adapter draw checkboxes
                    // in the same update as the rows.
                    fragment.adapter.setItems(items, data.isSelectionMode)
                    if (data.isSelectionMode) {
                        // The action mode title follows the selected count only in selection mode;
                        // passing 0 otherwise resets it.
                        fragment.updateActionMode(data.selectedCount)
                    } else {
                        fragment.updateActionMode(0)
                    }
                    // The empty state is shown only when no alert row is in the list
                    if (items.none { row -> row is AlertRow }) {
                        val query = data.searchQuery
                        with(fragment.binding) {
                            layoutEmptyList.setupEmptyListLayout(
                                ic = R.drawable.ic_shopping_cart,
                                title = fragment.getString(R.string.empty_orders_title),
                                message = if (data.isSearchActive && query != null) {
                                    // The search message needs both an active search and a
                                    // non-null query; otherwise the empty layout shows the title
                                    // alone.
                                    fragment.getString(R.string.search_empty_result, query)
                                } else {
                                    null
                                }
                            )
                        }
                    } else {
                        with(fragment.binding) {
                            layoutEmptyList.hide()
                        }
                    }
                }

                it is Loading -> {
                    // Reached only when there are no rows to keep, so the list is emptied and the
                    // spinner stays up.
                    fragment.adapter.clearItems()
                    with(fragment.binding) {
                        progressInit.visibility = View.VISIBLE
                        layoutEmptyList.hide()
                    }
                }

                it is Failure -> {
                    fragment.adapter.clearItems()
                    with(fragment.binding) {
                        progressInit.visibility = View.GONE
                        // The throwable's message may be null, in which case the error layout gets
                        // no message text.
                        layoutEmptyList.setupErrorLayout(
                            ic = R.drawable.ic_shopping_cart,
                            title = R.string.error_orders_title,
                            message = it.throwable.message
                        )
                    }
                }

                it is None -> {
                    fragment.adapter.clearItems()
                    with(fragment.binding) {
                        progressInit.visibility = View.GONE
                        layoutEmptyList.setupEmptyListLayout(
                            ic = R.drawable.ic_shopping_cart,
                            title = R.string.empty_orders_title,
                            message = R.string.exchange_account_unavailable
                        )
                    }
                }
            }
            // Refresh the menu when the resource type, emptiness, search or selection state changes
            if (fragment.isVisible) {
                // On the first emission lastResource is null, so the comparison is null against a
                // class and the menu always refreshes.
                if (lastResource?.let { last -> last::class } != it::class) {
                    fragment.updateMenuItems()
                } else if (lastResource?.data?.totalCount != 0 && it.data?.totalCount == 0) {
                    // Catches a move from a list with rows to an empty one, e.g. totalCount 3 then
                    // 0; the next branch covers the reverse.
                    fragment.updateMenuItems()
                } else if (lastResource?.data?.totalCount == 0 && it.data?.totalCount != 0) {
                    fragment.updateMenuItems()
                } else if (
                    lastResource?.data?.isSearchActive == true &&
                    it.data?.isSearchActive == false
                ) {
                    // Fires when a search is closed, so menu items hidden during search come back.
                    fragment.updateMenuItems()
                } else if (
                    it.data?.isSearchActive != true &&
                    lastResource?.data?.isSelectionMode == true &&
                    it.data?.isSelectionMode == false
                ) {
                    // Selection mode ending matters here only outside search, since an active
                    // search keeps the search menu.
                    fragment.updateMenuItems()
                }
            }
        }

        /**
         * Success and Loading results are ignored; a failure shows a long toast with the
         * throwable's message inserted into the rejection text.
         */
        fun getOrderCancelObserver(fragment: OrderListFragment): (Resource<Boolean>) -> Unit = {
            if (it is Failure) {
                val message = it.throwable.message
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.order_cancel_rejected, message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
