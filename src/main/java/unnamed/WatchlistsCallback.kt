package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData

/**
 * Either kind saves the received watchlists through the owner's repository with the flag set to
 * true.
 */
class WatchlistsCallback(val owner: WatchlistOnboardingViewModel, val kind: Int) : Function1<WatchlistsData,Unit> {
    override fun invoke(data: WatchlistsData) : Unit
	{
	when (this.kind) {
	0 -> 	{
            owner.watchlistsRepository.saveWatchlists(data, true)
            }
         else ->     {
            owner.watchlistsRepository.saveWatchlists(data, true)
            }
        }
         return Unit
	}
}
