package unnamed

import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicReference

/**
 * Exposes a signal as LiveData. It emits whenever the current user or the watchlists emit, after
 * each has produced at least one Success.
 */
class InstrumentWatchlistViewModel(
    private val instrumentId: InstrumentId,
    private val watchlistsDataRepository: WatchlistSyncRepository,
    userManager: UserManager,
    private val instrumentRepository: InstrumentRepository,
    private val inAppNotificationStorage: InAppNotificationStorage
) : BaseViewModel() {

    var latestValue: AtomicReference<*>? = null

    /**
     * combineLatest waits for one value from each source. The combiner discards both values, so
     * every emission is Unit.
     */
    val combinedLiveData = Observable.combineLatest(userManager.currentUser.success(),
        watchlistsDataRepository.watchlistsObservable.ofType(Success::class.java),
        BiFunction { _, _ ->
        }).toLiveData()
}
