/*
 * Shows a dialog listing the watchlists that the given tickers can be moved to, and sends a move
 * action when one is confirmed. Each time the view state is bound, the list is rebuilt without the
 * source watchlist and the default watchlist, and only the changes are pushed to the adapter. The
 * parent fragment or the activity can act as the listener, which is told after a move.
 */
package com.zalveria.android.feature.watchlist.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentSearchModel
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.recyclerview.ListItemsDiffCallback
import java.util.UUID
import unnamed.ItemTypeAdapter
import unnamed.LayoutWatchlistSelectionBinding
import unnamed.WatchlistAction
import unnamed.WatchlistSelectionItem
import unnamed.WatchlistSelectionListener
import unnamed.WatchlistsViewState

class WatchlistSelectionDialogFragment : BaseWatchlistDialogFragment() {

    companion object

    var listener: WatchlistSelectionListener? = null
    private val titleResId: Int by RequiredArgument
    val fromWatchlist: UUID by RequiredArgument
    private val tickers: List<InstrumentSearchModel> by RequiredArgument
    private val items = mutableListOf<WatchlistSelectionItem>()
    /**
     * The adapter wraps the same `items` list instance that bindModel edits in place, so that list
     * must never be reassigned or the adapter would keep showing stale rows.
     */
    private val adapter = ItemTypeAdapter(items, 1, true).apply {
        map<WatchlistSelectionItem, LayoutWatchlistSelectionBinding>(R.layout.layout_watchlist_selection) {
            clickListener = WatchlistSelectionClickListener(this@WatchlistSelectionDialogFragment)
            binder = WatchlistSelectionBinder
        }
    }

    /**
     * The move is sent before the listener is told and the dialog is dismissed; the listener is
     * null once detached, so the callback is then skipped.
     */
    override fun confirmSelection(watchlistId: String) {
        viewModel.changes.accept(WatchlistAction.MoveTickers(fromWatchlist, watchlistId, tickers))

        listener?.onTickersMoved()
        dismiss()
    }

    override fun bindModel(model: WatchlistsViewState) {
        super.bindModel(model)

        // Example: for watchlists A (the source), B (default) and C with 3 instruments, only C is
        // shown, with the count "3" as text.
        val newItems = model.watchlistsData
            .filter { watchlist -> watchlist.id != fromWatchlist && !watchlist.isDefault }
            .map { watchlist ->
                WatchlistSelectionItem(watchlist.id.toString(), watchlist.name, watchlist.instruments.size.toString())
            }
        // The old rows are copied before items is cleared, because a diff against the cleared and
        // refilled list would find no changes.
        val callback = ListItemsDiffCallback(ArrayList(items), newItems)
        items.clear()
        items.addAll(newItems)
        DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(adapter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing parent fragment counts as a match, so the activity is only checked for a non-listener parent
        listener = when {
            parentFragment is WatchlistSelectionListener? -> parentFragment as? WatchlistSelectionListener
            activity is WatchlistSelectionListener? -> activity as? WatchlistSelectionListener
            else -> null
        }
    }

    /**
     * Dropping the listener keeps the dialog from holding its host after it is detached.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText.text = getString(titleResId)
        watchlistsList.adapter = adapter
    }
}
