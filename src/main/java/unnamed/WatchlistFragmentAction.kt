/*
 * Callback that changes a watchlist's timeframe, with the mode deciding whether to send the change
 * directly or first run an access check.
 */
package unnamed

import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment

class WatchlistFragmentAction(
    private val fragment: WatchlistFragment,
    private val timeframe: WatchlistTimeframe ,
    private val mode: Mode
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            Mode.TIMEFRAME -> {
                fragment.viewModel.inputConsumer.accept(TimeframeChangeAction(fragment.watchlistId, timeframe))
                // Only this mode also clears the fragment's touchHelper.
                fragment.touchHelper = null
            }
            Mode.TIMEFRAME_WITH_WATCHLIST_ACCESS_CHECK -> {
                // A TIMEFRAME action is passed along as the callback for the check; nothing runs
                // if the controller is null.
                fragment.controller?.checkWatchlistTimeframeAccess(
                    timeframe, true, WatchlistFragmentAction(
                        fragment, timeframe, Mode.TIMEFRAME
                    )
                )
            }
            Mode.TIMEFRAME_WITH_REMOVE_NOTIFICATION_CHECK -> {
                fragment.viewModel.inputConsumer.accept(TimeframeChangeAction(fragment.watchlistId, timeframe))
            }
        }
    }

    enum class Mode { TIMEFRAME, TIMEFRAME_WITH_WATCHLIST_ACCESS_CHECK, TIMEFRAME_WITH_REMOVE_NOTIFICATION_CHECK }
}
