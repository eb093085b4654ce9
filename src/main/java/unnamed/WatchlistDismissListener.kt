/*
 * When the dialog is dismissed and the shared flag is not confirmed, sends a RestoreSwiped event
 * with this watchlist's id to the input consumer of the fragment's view model.
 */
package unnamed

import android.content.DialogInterface
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment

class WatchlistDismissListener(
    val state: BenefitsFlag,
    val fragment: NavWatchlistFragment,
    val watchlist: ConfirmSortReset
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!this.state.confirmed) {
            this.fragment.getViewModel().getInputConsumer().accept(WatchlistEvent2.RestoreSwiped(this.watchlist.watchlistId))
        }
    }
}
