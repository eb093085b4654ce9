/*
 * Handles a tap on one action in a watchlist bottom sheet and sends an event with the watchlist's
 * id to the fragment view model's input consumer. Action 0 finishes instrument movement with true,
 * action 1 sends a navigation action, and any other value deletes the watchlist. After that it
 * sets state as enabled and dismisses the sheet.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment

class WatchlistActionClickListener(
    val fragment: NavWatchlistFragment,
    val watchlist: ConfirmSortReset,
    val state: BenefitsFlag,
    val dialog: BottomSheetDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment) {
            when (action) {
                0 -> {
                    viewModel.inputConsumer.accept(OnInstrumentMovementFinished(watchlist.watchlistId, true))
                }
                1 -> {
                    viewModel.inputConsumer.accept(NavWatchlistAction(watchlist.watchlistId))
                }
                else -> {
                    viewModel.inputConsumer.accept(WatchlistDeleteEvent(watchlist.watchlistId))
                }
            }
            // This runs after every branch, so the flag is set and the sheet closes whichever
            // action was sent.
            state.enabled = true
            dialog.dismiss()
        }
    }
}
