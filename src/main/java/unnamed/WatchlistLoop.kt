package unnamed

import androidx.lifecycle.LiveData
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Runs the watchlists loop of [viewModel] between start() and stop(): the screens' events go in
 * through the view model's inputConsumer, and each new state goes to the view model, held back in
 * its pendingResource while its updates are paused or locked. A restart goes on from the last state.
 */
class WatchlistLoop(
    private val viewModel: WatchlistsViewModel,
    private val loopFactory: MobiusLoop.Factory<Resource<Watchlists>, Any, WatchlistEffect>,
    private val feedback: Observable<WatchlistFeedback>,
) {
    var disposable: Disposable = Disposables.disposed()

    private var last: Resource<Watchlists> = Loading()

    fun start() {
        if (!disposable.isDisposed) return
        disposable = viewModel.inputConsumer
            .compose(RxMobius.loopFrom(loopFactory, last))
            .subscribe({ resource ->
                last = resource
                publish(resource)
            }, { Logger.e(it) })
    }

    fun stop() {
        disposable.dispose()
    }

    /** What the loop tells the screen once (a page to show). */
    fun updates(): LiveData<WatchlistFeedback> = feedback.toLiveData()

    private fun publish(resource: Resource<Watchlists>) = with(viewModel) {
        if (updatesLocked || updatesPaused) {
            pendingResource = resource
        } else {
            watchlistsState.postValue(resource)
            resourceSubject.onNext(resource)
        }
    }
}
