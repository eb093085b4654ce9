package unnamed

import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID

/** Shows a rewarded video advert; the Single succeeds once the user has earned the reward. */
interface VideoAdvertController {
    fun showAdvert(activity: FragmentActivity): Single<Boolean>
}

/** Unlocks a watchlist timeframe for a reward that was earned. */
interface RewardedTrialFeaturesManager {
    fun unlockTimeframe(watchlistId: UUID, timeframe: WatchlistTimeframe): Completable
}

/**
 * A stand-in for the rewarded video adverts: the LevelPlay controller (InitCallbackHolder) and the
 * rewarded trials (RewardedTrialRepository) are not in the build, and ad services are not rebuilt
 * here. No advert is ever available, so no reward is earned and nothing is unlocked.
 */
object NoRewardedAdverts : VideoAdvertController, RewardedTrialFeaturesManager {
    override fun showAdvert(activity: FragmentActivity): Single<Boolean> =
        Single.error(IllegalStateException("No rewarded advert is available"))

    override fun unlockTimeframe(watchlistId: UUID, timeframe: WatchlistTimeframe): Completable =
        Completable.error(IllegalStateException("No reward was earned"))
}
