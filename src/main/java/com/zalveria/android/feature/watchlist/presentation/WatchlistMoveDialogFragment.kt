/*
 * A dialog that lists the other watchlists the chosen tickers can move to, each row showing its
 * ticker count against the limit. render turns Watchlists into rows, and a tapped row or a typed
 * name both reach submitName, which asks the view model to move the tickers, ends selection in the
 * calling page and dismisses. The title, source watchlist and tickers are read through
 * RequiredArgument delegates from the bundle newInstance builds.
 */
package com.zalveria.android.feature.watchlist.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.RequiredArgument
import java.util.UUID
import unnamed.BindingMapper
import unnamed.MultiTypeAdapter
import unnamed.WatchlistBaseViewHolder
import unnamed.WatchlistMoveListener
import unnamed.WatchlistMoveUiModel
import unnamed.Watchlists

class WatchlistMoveDialogFragment : BaseWatchlistDialogFragment() {

    private val titleResId: Int by RequiredArgument
    private val fromWatchlist: UUID by RequiredArgument
    private val tickers: List<Any> by RequiredArgument

    companion object {
        /**
         * The dialog for moving [tickers] out of [fromWatchlist] (the page's rows are [items]); a
         * typed name makes a new watchlist, with no name held back.
         */
        fun newInstance(titleResId: Int, fromWatchlist: UUID, tickers: List<InstrumentId>, items: List<Any>) =
            WatchlistMoveDialogFragment().apply {
                arguments = bundleOf(
                    "titleResId" to titleResId,
                    "fromWatchlist" to fromWatchlist,
                    "tickers" to ArrayList(tickers),
                    "ignoreDuplicateNames" to ArrayList<String>(),
                )
            }
    }

    private var listener: WatchlistMoveListener? = null

    private val adapter = MultiTypeAdapter(hasStableIds = true).apply {
        val mapper = BindingMapper<WatchlistBaseViewHolder, WatchlistMoveUiModel>(WatchlistBaseViewHolder::class.java)
        // A row sends its watchlist id string to submitName, the same path a typed name takes.
        mapper.bind { viewHolder: WatchlistBaseViewHolder, item: WatchlistMoveUiModel ->
            viewHolder.bind(item) { submitName(item.id) }
        }
        register(WatchlistMoveUiModel::class.java, mapper)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Example: a parent fragment that is not a listener moves on to the activity; with no
        // parent fragment the activity is not consulted and listener is the parent cast, which is
        // null.
        if (parentFragment is WatchlistMoveListener || parentFragment == null) {
            listener = (parentFragment as? WatchlistMoveListener)
        } else if (activity is WatchlistMoveListener || activity == null) {
            listener = (activity as? WatchlistMoveListener)
        } else {
            listener = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText.setText(getString(titleResId))
        recyclerView.adapter = adapter
    }

    override fun submitName(name: String) {
        // Only InstrumentId entries of tickers are moved; any other entry is dropped.
        viewModel.moveTickers(fromWatchlist, name, tickers.filterIsInstance<InstrumentId>())
        listener?.let {
            val fragment = it as WatchlistFragment
            // Closes the calling page's action mode and selection together with the dialog.
            fragment.actionMode?.finish()
            fragment.viewModel.setSelectionMode(false)
        }
        dismiss()
    }

    override fun render(model: Watchlists) {
        super.render(model)
        val maxItems = model.tickersLimit
        adapter.setItems(
            model.watchlists
                .filter { it.id != fromWatchlist }
                .filter { !it.isLocked }
                .map {
                    // Rows leave out the source and locked watchlists; a row has room only below
                    // the limit, so with a limit of 30 a list of 29 shows "29/30" with room and
                    // one of 30 shows "30/30" without.
                    WatchlistMoveUiModel(
                        it.id.toString(),
                        it.name,
                        it.tickers.size < maxItems,
                        "${it.tickers.size}/$maxItems"
                    )
                }
        )
    }
}
