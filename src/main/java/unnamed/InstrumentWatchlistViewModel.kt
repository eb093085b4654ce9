package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicReference

/**
 * Exposes a signal as LiveData. It emits whenever the current user or the watchlists emit, after
 * each has produced at least one Success.
 */
class InstrumentWatchlistViewModel(
    private val instrumentId: InstrumentId,
    val watchlistsDataRepository: WatchlistSyncRepository,
    userManager: UserManager,
    private val instrumentRepository: InstrumentRepository,
    val inAppNotificationStorage: InAppNotificationStorage
) : BaseViewModel() {

    var latestValue: AtomicReference<*>? = null

    /**
     * combineLatest waits for one value from each source. The combiner discards both values, so
     * every emission is Unit.
     */
    val combinedLiveData = Observable.combineLatest(userManager.userResource.success(),
        Observable.fromPublisher(watchlistsDataRepository.watchlistsObservable.toFlowable(BackpressureStrategy.LATEST)),
        BiFunction { _, _ ->
        }).toLiveData()
}
