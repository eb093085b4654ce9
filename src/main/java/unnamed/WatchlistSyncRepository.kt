package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import java.util.UUID

internal class WatchlistSyncRepository(
    userManager: UserManager,
    private val requestService: RequestService,
    private val uploader: WatchlistUploader,
    private val storage: WatchlistDataStorage,
) : KoinAware {

    /**
     * Holds one initial value, so the first subscriber triggers a fetch immediately.
     */
    private val stateSubject = BehaviorSubject.createDefault(Unit)

    /**
     * Each user change restarts the chain: stored watchlists are emitted first, then every
     * stateSubject tick fetches fresh data from the server.
     */
    val watchlistsObservable: Observable<WatchlistsData> = userManager
        .userChanges
        .doOnDispose { stateSubject.onNext(Unit) }
        .switchMap { stateSubject
            .switchMapSingle {
                requestService.getWatchlists()
            }
            .startWithItem(storage.getWatchlists())
    }
    fun setBannerText(watchlistId: UUID, value: BannerTextStyle?) {
        storage.setBannerTextStyle(watchlistId, value)
    }

    // Persists and uploads the watchlists; only re-emits the state when asked to.
    fun saveWatchlists(watchlistsData: WatchlistsData, refresh: Boolean) {
        // Stored before upload so a refresh started afterwards begins from the new data.
        storage.setWatchlists(watchlistsData)
        uploader.updateWatchlists(watchlistsData)
        if (refresh) {
            // Emitting here re-runs the server fetch, replacing the stored copy just emitted.
            stateSubject.onNext(Unit)
        }
    }
}
