/*
 * Reacts to values sent to TransactionListFragment, with caseId choosing the action. Case 0 sets
 * the adapter's explorer name and redraws every row. Case 1 draws a Resource of OrderListState
 * into the progress bar, the empty or error layout, swipe refresh and the adapter, and stores it
 * in host.resource. It then compares the new resource with the one it replaced to decide whether
 * to hide the search menu item. Case 2 sends a URL as plain text through ACTION_SEND, and every
 * other caseId opens the URL with CustomTabLauncher.
 */
package unnamed

import android.content.Intent
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

class TransactionListObserver(
    val fragment: TransactionListFragment,
    val caseId: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        val host = fragment
        when (caseId) {
            0 -> {
                val lookup = value as ExplorerLookup
                // When no explorer matches the key, the adapter gets an empty name.
                host.adapter.explorerName = lookup.findExplorer(lookup.explorerKey)?.name ?: ""
                host.adapter.notifyDataSetChanged()
            }
            1 -> {
                val resource = value as Resource<*>
                (host.getBinding() as FragmentTransactionsBinding).progressInit.visibility = 0
                // The replaced resource is kept for the comparison further down.
                val previousResource = host.resource
                host.resource = resource
                val data = resource.data as OrderListState?
                run l1@{
                    if (data != null) {
                        val items = data.items
                        // Items are drawn for any Success, and also for a Loading or Failure that
                        // still carries a count above 0. For example, Loading with count 3 shows
                        // the list and skips the Loading branch.
                        if ((resource is Success) || (data.count > 0)) {
                            (host.getBinding() as FragmentTransactionsBinding).progressInit.visibility = 8
                            val adapter = host.adapter
                            adapter.setItems(items, false)
                            // setupEmptyListLayout runs whenever no row is an AlertRow, including
                            // an empty list. Any AlertRow hides the layout instead.
                            val showEmpty = if (items.any { it is AlertRow }) 0 else 1
                            val isSearch = data.isSearch
                            val query = data.query
                            if (showEmpty != 0) {
                                val binding2 = host.getBinding() as FragmentTransactionsBinding
                                binding2.layoutEmptyList.setupEmptyListLayout(
                                    R.drawable.cached_48,
                                    host.getString(R.string.empty_transactions_title),
                                    if (isSearch && query != null) host.getString(R.string.search_empty_result, query) else null
                                )
                            } else {
                                (host.getBinding() as FragmentTransactionsBinding).layoutEmptyList.hide()
                            }
                            (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isEnabled = true
                            (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isRefreshing = false
                            // This leaves only the run block, so the visibility check and the
                            // menu-item logic below still run.
                            return@l1
                        }
                    }
                    // Reached when there is no data, or when the resource is not Success and its
                    // count is 0 or less.
                    if (resource is Loading) {
                        val adapter = host.adapter
                        adapter.clear()
                        (host.getBinding() as FragmentTransactionsBinding).progressInit.visibility = 0
                        (host.getBinding() as FragmentTransactionsBinding).layoutEmptyList.hide()
                        (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isEnabled = false
                    } else if (resource is Failure) {
                        val adapter = host.adapter
                        adapter.clear()
                        (host.getBinding() as FragmentTransactionsBinding).progressInit.visibility = 8
                        (host.getBinding() as FragmentTransactionsBinding).layoutEmptyList.setupErrorLayout(
                            R.drawable.cached_48, R.string.error_transactions_title,
                            resource.throwable.message
                        )
                        (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isEnabled = false
                        (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isRefreshing = false
                        App.w(resource.throwable)
                    } else if (resource is None) {
                        val adapter = host.adapter
                        adapter.clear()
                        (host.getBinding() as FragmentTransactionsBinding).progressInit.visibility = 8
                        (host.getBinding() as FragmentTransactionsBinding).layoutEmptyList.setupEmptyListLayout(
                            R.drawable.cached_48, R.string.empty_transactions_title,
                            R.string.exchange_account_unavailable
                        )
                        (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isEnabled = false
                        (host.getBinding() as FragmentTransactionsBinding).swipeRefresh.isRefreshing = false
                    }
                }
                // A hidden fragment stops here, and the menu item stays as it is.
                if (!host.isVisible) {
                    return
                }
                val sameType: Boolean
                // The check compares classes, not content, so Success and Loading differ, and a
                // first emission with no previous resource is never the same type.
                if (previousResource != null && previousResource::class == resource::class) {
                    sameType = true
                } else {
                    sameType = false
                }
                val previousData: OrderListState? = previousResource?.data as OrderListState?
                val currentData: OrderListState? = resource.data as OrderListState?
                if (sameType
                    && ((previousData != null && previousData.count == 0) || currentData == null || currentData.count != 0)
                    && (previousResource == null || (previousResource.data as OrderListState?)?.count != 0 || (resource.data as OrderListState?)?.count == 0)
                    && (previousResource == null || ((previousResource.data as OrderListState?)?.isSearch != true || (resource.data as OrderListState?)?.isSearch != false))
                ) {
                    // The early return leaves the menu item alone. It is hidden instead when the
                    // resource class changes, when the count crosses zero either way (null data
                    // counts as non-zero), or when a search result is followed by a non-search
                    // one. For example, Success with count 0 and then Success with count 5 hides
                    // it.
                    return
                }
                val item = host.searchMenuItem
                if (item != null) {
                    item.isVisible = false
                }
            }
            2 -> {
                val url = value as String
                // No chooser is built, so the system resolves ACTION_SEND for text/plain directly.
                host.startActivity(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url).setType("text/plain"))
            }
            else -> {
                val url = value as String
                // requireContext throws if the fragment is no longer attached.
                CustomTabLauncher.openUrl(host.requireContext(), url)
            }
        }
    }
}
