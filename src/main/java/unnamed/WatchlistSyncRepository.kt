package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.feature.watchlist.data.model.toModel
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataRequest
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.UUID
import org.koin.core.component.KoinComponent

class WatchlistSyncRepository(
    userManager: UserManager,
    private val requestService: RequestService,
    private val uploader: WatchlistUploader,
    private val storage: WatchlistDataStorage,
    private val validToken: Single<String>,
) : KoinComponent {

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
        .switchMap { userSessionId -> stateSubject
            .switchMapSingle {
                requestService.getWatchlists(userSessionId)
            }
            .startWithItem(storage.getWatchlists(userSessionId))
    }
    fun setBannerText(watchlistId: UUID, value: BannerTextStyle?) {
        storage.setBannerTextStyle(watchlistId, value)
    }

    // Persists and uploads the watchlists; only re-emits the state when asked to.
    fun saveWatchlists(watchlistsData: WatchlistsData, refresh: Boolean) {
        // Stored before upload so a refresh started afterwards begins from the new data.
        storage.watchlistsData = watchlistsData
        if (refresh) {
            // Emitting re-runs the server fetch; it waits for this upload, so the server answers
            // with the new data.
            uploader.updateWatchlists(watchlistsData) { stateSubject.onNext(Unit) }
        } else {
            uploader.updateWatchlists(watchlistsData)
        }
    }

    private fun RequestService.getWatchlists(userSessionId: UUID): Single<WatchlistsData> =
        validToken
            .flatMap { token -> send(WatchlistsDataRequest(token)) }
            .map { (it as WatchlistsDataResponse).data.toModel(userSessionId) }

    /** The stored watchlists when they are this session's, else the session's empty ones. */
    private fun WatchlistDataStorage.getWatchlists(userSessionId: UUID): WatchlistsData =
        watchlistsData?.takeIf { it.userSessionId == userSessionId } ?: null.toModel(userSessionId)
}

/** The session of each signed-in user, once per session (a sign-in or sign-out starts a new one). */
private val UserManager.userChanges: Observable<UUID>
    get() = Observable.fromPublisher(userResource.toFlowable(BackpressureStrategy.LATEST))
        .filter { it.data != null }
        .map { it.data!!.sessionId }
        .distinctUntilChanged()
