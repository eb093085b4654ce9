/*
 * Saves changed watchlists through the view model's repository, passing true every time, and id
 * decides whether anything else happens.
 */
package unnamed

import com.zalveria.android.feature.notification.inapp.InAppNotificationStorageImpl
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData

class WatchlistsChangeHandler(
    val viewModel: InstrumentWatchlistViewModel,
    val id: Int
) : (WatchlistsData) -> Unit {

    override fun invoke(watchlistsData: WatchlistsData) {
        // Ids 0 and 1 only save. Any other id also marks a ticker as added, which throws if the
        // storage is not an InAppNotificationStorageImpl.
        when (id) {
            0 -> {
                viewModel.watchlistsDataRepository.saveWatchlists(watchlistsData, true)
            }
            1 -> {
                viewModel.watchlistsDataRepository.saveWatchlists(watchlistsData, true)
            }
            else -> {
                viewModel.watchlistsDataRepository.saveWatchlists(watchlistsData, true)
                (viewModel.inAppNotificationStorage as InAppNotificationStorageImpl).isTickerAdded = true
            }
        }
    }
}
