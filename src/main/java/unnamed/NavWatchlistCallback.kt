/*
 * Routes one callback from the watchlist screen to one of several actions, chosen by the kind
 * number fixed at construction. The meaning of the argument depends on that number: kinds 0 and 1
 * take a UUID, kind 3 takes a WatchlistFeedback, and kind 2 and every other value ignore it.
 */
package unnamed

import android.widget.Toast
import com.zalveria.android.R
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import java.util.UUID

/**
 * Shared callback for the watchlist fragment; [kind] selects which handler runs.
 */
class NavWatchlistCallback(private val fragment: NavWatchlistFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // This cast throws ClassCastException when p1 is not a UUID. Kinds 0 and 1 differ
                // only in the event sent, and both post Unit to watchlistsLiveData before
                // sendEvent.
                val watchlistId = p1 as UUID
                fragment.viewModel.watchlistsLiveData.postValue(Unit)
                fragment.viewModel.sendEvent(watchlistId, WatchlistEvent.Default)
                return Unit
            }
            1 -> {
                val watchlistId = p1 as UUID
                fragment.viewModel.watchlistsLiveData.postValue(Unit)
                fragment.viewModel.sendEvent(watchlistId, WatchlistEvent.Navigation)
                return Unit
            }
            2 -> {
                Toast.makeText(fragment.context, R.string.rewarded_ad_not_available, Toast.LENGTH_SHORT).show()
                return Unit
            }
            3 -> {
                val feedback = p1 as WatchlistFeedback
                if (feedback is ShowSnackbarFeedback) {
                    // The snackbar runs 100 ms later on the view's queue. If the fragment has no
                    // view at this point, nothing is scheduled.
                    fragment.view?.postDelayed({ fragment.showSnackbar(feedback.value) }, 100)
                } else if (feedback is UpgradeFeedback) {
                    fragment.startActivity(PaidSubscriptionActivity.createIntent(fragment.requireContext()))
                } else if (feedback == Effects.signInRequired) {
                    DialogFactory.createDialog(fragment.requireActivity(), R.string.signInRequiredForAdfreeMessage, null) {}.show()
                } else if (feedback is ToggleFeedback) {
                    fragment.selectPage(feedback.page)
                    // The fab is shown when fabHidden is false, so fabHidden=true passes false
                    // here.
                    fragment.updateFabVisibility(!feedback.fabHidden, false)
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 to 3, including negative values, ends here.
                fragment.viewModel.inputConsumer.accept(ShowEditEvent)
                return Unit
            }
        }
    }
}
