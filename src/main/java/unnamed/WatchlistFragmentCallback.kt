/*
 * Routes one callback value to a WatchlistFragment by a kind code fixed at construction. Code 0
 * adds a timeframe through the view model, and codes 1 and 2 end selection and send a sort or
 * layout input. Code 3 renders a whole watchlist state, and any other code ends selection and
 * resumes updates. Each branch casts the value to the type it expects, so a value of another type
 * throws ClassCastException.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.Group
import com.zalveria.android.R
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.util.extensions.isPortrait
import com.zalveria.android.util.setupEmptyListLayout

class WatchlistFragmentCallback(private val fragment: WatchlistFragment, private val kind: Int) : Function1<Any?, Unit> {
   override fun invoke(value: Any?) {
      when (kind) {
         0 -> {
            val timeframe = value as WatchlistTimeframe
            fragment.viewModel.showAdThenAddTimeframe(fragment.requireActivity(), fragment.watchlistId, timeframe)
         }
         1 -> {
            val sort = value as SortOption
            fragment.actionMode?.finish()
            fragment.adapter.clearSelection()
            fragment.viewModel.inputConsumer.accept(SetWatchlistSort(fragment.watchlistId, sort))
         }
         2 -> {
            val layout = value as WatchlistLayout
            fragment.actionMode?.finish()
            fragment.adapter.clearSelection()
            fragment.viewModel.inputConsumer.accept(SetWatchlistLayout(fragment.watchlistId, layout))
         }
         3 -> {
            val state = value as WatchlistState
            val showAll = state.showAll
            val isLoading = state.isLoading
            fragment.items = state.items
            fragment.setLayoutConfig(state.layoutConfig)
            val visibleItems = state.visibleItems
            val adapter = fragment.adapter
            adapter.setItems(visibleItems, state.refreshPending)

            // The empty view shows when the state asks for it, except in landscape when the state
            // also hides it there.
            if (state.showEmptyState && !(!isPortrait(fragment.requireContext()) && state.hideEmptyInLandscape)) {
               fragment.emptyListStub?.visibility = View.VISIBLE
               fragment.emptyGroup = fragment.view?.findViewById<Group>(R.id.group_empty_list)
               fragment.view?.let { view ->
                  setupEmptyListLayout(view, R.drawable.ic_insert_chart, R.string.empty_tickers_title, R.string.empty_tickers_subtitle)
               }
               fragment.emptyGroup?.visibility = View.VISIBLE
            } else {
               // The group is only hidden if it was already looked up; a null group is skipped.
               fragment.emptyGroup?.visibility = View.GONE
            }

            // Pin count and the visibility flag stay unchanged while the state is loading.
            if (!isLoading) {
               val newPinnedCount = when {
                  showAll -> visibleItems.size
                  state.hideTickers -> 0
                  else -> state.count
               }
               if (adapter.pinnedCount != newPinnedCount) {
                  // Only positions between the old and new pin counts are refreshed; going from 3
                  // to 5 pinned gives start 3 and count 2, so positions 3 and 4.
                  val changeStart = minOf(adapter.pinnedCount, newPinnedCount)
                  val changeCount = maxOf(adapter.pinnedCount, newPinnedCount) - changeStart
                  adapter.pinnedCount = newPinnedCount
                  adapter.notifyItemRangeChanged(changeStart, changeCount)
               }
               // True only when pending is allowed, not every item is shown, and no ticker is
               // pending.
               fragment.isVisibleToUser = state.allowPending && !showAll && state.pendingTicker == null
            }
            adapter.loadingProperty = isLoading

            fragment.pendingWatchlistId?.let { watchlistId ->
               if (!isLoading) {
                  fragment.viewModel.setWatchlistFlag(watchlistId, true)
                  fragment.pendingWatchlistId = null
               }
            }
            // Schedules a follow-up action after 100 ms, and only when the recycler view exists.
            fragment.recyclerView?.postDelayed(WatchlistPostAction(fragment, 0), 100L)
         }
         else -> {
            fragment.adapter.clearSelection()
            fragment.actionMode?.finish()
            fragment.viewModel.setUpdatesPaused(false)
         }
      }
   }
}
