/*
 * Handles two kinds of events for a fundings list fragment, chosen by kind: a row click, or a new
 * Resource emission. A click on a Funding row opens the instrument tab, but only when the
 * fragment's symbolId3 is null. An emission is stored on the fragment, and the list, progress
 * indicator and empty or error layout are updated from its type and data. After that, a visible
 * fragment is told when the resource type changes, the list empties or fills, or a search ends.
 */
package unnamed

import androidx.core.view.isVisible

import com.zalveria.android.R
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

/**
 * Kind 0 is the row click handler; any other kind treats arg as a Resource.
 */
class FundingListResultObserver(private val fragment: FundingListFragment, private val kind: Int) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val row = arg as Funding
                val symbolId3 = fragment.symbolId3
                // When symbolId3 is set, a click does nothing.
                if (symbolId3 == null) {
                    fragment.startActivity(
                        AppHelper.instrumentTabIntent(
                            fragment.requireContext(),
                            row.exchId,
                            row.symbolId,
                            row.uuid,
                        ))
                }
            }
            else -> {
                val new = arg as Resource<AlertListData>
                with(fragment.binding as OrderListBinding) {
                    // The progress indicator is shown before any branch runs. A resource that
                    // matches none of the cases below leaves it visible.
                    progressInit.isVisible = true
                    // The previous resource is captured before being replaced so the notification
                    // check at the end can compare old and new.
                    val old = fragment.resource
                    fragment.resource = new

                    run inner@ {
                        val data = new.data
                        if (data != null) {
                            val list = data.items
                            // Data is shown on Success or whenever it has items. For example,
                            // Loading with count 5 shows the five rows without a spinner, while
                            // Loading with count 0 falls through, clearing the list and showing
                            // progress.
                            if (new is Success || data.count > 0) {
                                progressInit.isVisible = false
                                fragment.adapter.submitItems(list, false)
                                // Emptiness is judged by the absence of AlertRow items, not by
                                // list size.
                                if (list.none { it is AlertRow }) {
                                    // The subtitle names the search query only while searching
                                    // with a non-null query; otherwise it is null.
                                    layoutEmptyList.setupEmptyListLayout(
                                        R.drawable.ic_positions_dark,
                                        fragment.getString(R.string.empty_fundings_title),
                                        if (data.isSearching && data.searchQuery != null) fragment.getString(R.string.search_empty_result, data.searchQuery) else null,
                                    )
                                } else {
                                    layoutEmptyList.hide()
                                }
                                // Leaves only the run block, so the type branches are skipped but
                                // the notification check still runs.
                                return@inner
                            }
                        }
                        if (new is Loading) {
                            fragment.adapter.clearItems()
                            progressInit.isVisible = true
                            layoutEmptyList.hide()
                        } else if (new is Failure) {
                            fragment.adapter.clearItems()
                            progressInit.isVisible = false
                            // The error layout shows the throwable's message, which may be null.
                            layoutEmptyList.setupErrorLayout(R.drawable.ic_positions_dark, R.string.error_fundings_title, new.throwable.message)
                        } else if (new is None) {
                            fragment.adapter.clearItems()
                            progressInit.isVisible = false
                            layoutEmptyList.setupEmptyListLayout(
                                R.drawable.ic_positions_dark,
                                R.string.empty_fundings_title,
                                R.string.exchange_account_unavailable,
                            )
                        }
                    }

                    // Notify the fragment when the resource type changes, the list turns empty or non-empty, or a search ends
                    if (fragment.isVisible) {
                        // On the first emission old is null, so the classes differ and the
                        // fragment is always notified.
                        if (old?.javaClass != new.javaClass) {
                            fragment.onListStateChanged()
                        } else {
                            val oldData = old?.data
                            val newData = new.data
                            // For example, data going from count 3 to count 0 notifies, as does
                            // old data being absent and new count being 0.
                            if ((oldData == null || oldData.count != 0) && newData?.count == 0) {
                                fragment.onListStateChanged()
                            } else if (oldData != null && oldData.count == 0 && newData?.count != 0) {
                                fragment.onListStateChanged()
                            } else if (oldData?.isSearching == true && newData?.isSearching == false) {
                                fragment.onListStateChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
