/*
 * Drives the contextual action bar shown while tickers are selected on a watchlist page. The menu
 * is inflated once and reshaped on each prepare according to how many tickers are selected. Clicks
 * read the selection from the fragment's adapter and call the view model, start screens or show
 * dialogs. Most branches then finish the mode. onDestroyActionMode clears the fragment's
 * actionMode and selection, and posts a runnable that leaves selection mode and resumes updates.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder

import com.zalveria.android.R
import com.zalveria.android.feature.note.presentation.InstrumentNoteListActivity
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorActivity
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistMoveDialogFragment
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.isRTL

class WatchlistActionModeCallback(val fragment: WatchlistFragment) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Icons next to overflow text are enabled only for left-to-right layouts. The safe cast
        // skips menus that are not MenuBuilder, and runCatching swallows any failure from this
        // call.
        if (!fragment.requireContext().isRTL) {
            runCatching {
                (menu as? MenuBuilder)?.setOptionalIconsVisible(true)
            }
        }
        mode.menuInflater.inflate(R.menu.menu_watchlist_action, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // With two or more tickers, the single-instrument actions (alert, note, order) are hidden
        // and the bulk actions are pinned to the bar. With zero or one, everything is visible and
        // the bulk actions drop to overflow when space runs out.
        if (fragment.adapter.selectedTickers.size > 1) {
            menu.findItem(R.id.action_wl_alert).isVisible = false
            menu.findItem(R.id.action_wl_note).isVisible = false
            menu.findItem(R.id.action_wl_order).isVisible = false
            menu.findItem(R.id.action_wl_remove).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.findItem(R.id.action_wl_color).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.findItem(R.id.move_ticker_up).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.findItem(R.id.move_ticker_to_another_watchlist).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        } else {
            menu.findItem(R.id.action_wl_alert).isVisible = true
            menu.findItem(R.id.action_wl_note).isVisible = true
            menu.findItem(R.id.action_wl_order).isVisible = true
            menu.findItem(R.id.action_wl_remove).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            menu.findItem(R.id.action_wl_color).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            menu.findItem(R.id.move_ticker_up).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            menu.findItem(R.id.move_ticker_to_another_watchlist).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_wl_remove -> {
                with(fragment.viewModel) {
                    // The selection is read before finish, because finishing ends in
                    // onDestroyActionMode, which clears it.
                    removeTickers(fragment.watchlistId, fragment.adapter.selectedTickers.map { it.instrumentId })
                }
                fragment.actionMode?.finish()
                // Updates resume right away here, and the runnable posted from onDestroyActionMode
                // resumes them again.
                fragment.viewModel.setUpdatesPaused(false)
            }

            R.id.action_wl_color -> {
                // Preselect a color only when every selected ticker shares the same one
                val color = fragment.adapter.selectedTickers.map { it.color }.toSet().singleOrNull()
                val dialog = ColorPickerDialogFragment()
                val arguments = Bundle()
                // Example: selected colors red and red form the set {red}, which becomes the
                // preselection. Red and blue form a two-element set, singleOrNull gives null, and
                // nothing is preselected.
                if (color != null) {
                    arguments.putParcelable("selected", color)
                }
                arguments.putBoolean("clearing", true)
                dialog.arguments = arguments
                dialog.listener = null
                // The mode is not finished here, so the selection stays in place while the dialog
                // is open.
                dialog.show(fragment.childFragmentManager, null)
            }

            R.id.action_wl_note -> {
                // Only the first selected ticker is used, matching the prepare step that shows
                // this item only when at most one is selected. With nothing selected, or no
                // attached activity, nothing opens but the mode still finishes.
                val instrument = fragment.adapter.selectedTickers.firstOrNull()
                if (instrument != null) {
                    val act = fragment.activity
                    if (act != null) {
                        act.startActivity(
                            Intent(act, InstrumentNoteListActivity::class.java)
                                .putExtra("key_instrument_id", instrument.instrumentId)
                                .putExtra("key_exchange_name", instrument.exchangeName)
                                .putExtra("key_symbol_title", instrument.symbolTitle)
                                .putExtra("key_symbol_subtitle", instrument.symbolSubtitle),
                        )
                    }
                }
                fragment.actionMode?.finish()
            }

            R.id.action_wl_order -> {
                val instrument = fragment.adapter.selectedTickers.firstOrNull()
                if (instrument != null) {
                    val act = fragment.activity
                    if (act != null) {
                        act.startActivity(
                            Intent(act, OrderConstructorActivity::class.java)
                                .putExtra("key_instrument_id", instrument.instrumentId),
                        )
                    }
                }
                fragment.actionMode?.finish()
            }

            R.id.action_wl_alert -> {
                val instrument = fragment.adapter.selectedTickers.firstOrNull()
                if (instrument != null) {
                    val act = fragment.activity
                    if (act != null) {
                        AlertEditNavigator.open(act, instrument.instrumentId, instrument.lastPrice, Analytics.Screen.Watchlist)
                    }
                }
                fragment.actionMode?.finish()
            }

            R.id.move_ticker_to_another_watchlist -> {
                // Like the color choice, this keeps the action mode and its selection open while
                // the dialog is shown.
                WatchlistMoveDialogFragment
                    .newInstance(
                        R.string.move_watchlist_title,
                        fragment.watchlistId,
                        fragment.adapter.selectedTickers.map { it.instrumentId },
                        fragment.items,
                    )
                    .show(fragment.childFragmentManager, null)
            }

            R.id.move_ticker_up -> {
                with(fragment.viewModel) {
                    moveTickersUp(fragment.watchlistId, fragment.adapter.selectedTickers.map { it.instrumentId })
                }
                fragment.actionMode?.finish()
            }

            else -> return false
        }
        return true
    }

    /**
     * Runs however the mode ends, whether from a finish call in this class or from the system. If
     * the fragment has no view, nothing is posted and selection mode is not left here.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        fragment.actionMode = null
        fragment.adapter.clearSelection()
        fragment.view?.post(WatchlistFragmentRunnable(fragment, 2))
    }
}

/**
 * Runs on the watchlist page's view after the selection's action mode has ended (kind 2): the
 * selection mode is left and the held back updates are shown.
 */
class WatchlistFragmentRunnable(private val fragment: WatchlistFragment, private val kind: Int) : Runnable {
    /**
     * Posted through View.post, so these calls run on the main thread after the action mode
     * teardown has returned.
     */
    override fun run() {
        fragment.viewModel.setSelectionMode(false)
        fragment.viewModel.setUpdatesPaused(false)
    }
}
