package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.feature.watchlist.data.model.toDto
import com.zalveria.android.network.websocket.polling.event.SetWatchlistsDataRequest
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Sends the saved watchlists to the server (setWlstReq), one upload after the other in the order
 * they were saved, so the server ends with the last one. A failed upload is logged and skipped.
 */
class WatchlistUploader(
    private val requestService: RequestService,
    private val validToken: Single<String>,
) {
    private val uploads = PublishSubject.create<Pair<WatchlistsData, () -> Unit>>().toSerialized()

    init {
        uploads
            .concatMapCompletable { (data, onUploaded) ->
                validToken
                    .flatMap { token -> requestService.send(SetWatchlistsDataRequest(token, data.toDto())) }
                    .ignoreElement()
                    .doOnError { Logger.w(it, "Watchlists upload failed") }
                    .onErrorComplete()
                    .doOnComplete(onUploaded)
            }
            .subscribe()
    }

    /** [onUploaded] runs once this upload is done (or has failed). */
    fun updateWatchlists(watchlistsData: WatchlistsData, onUploaded: () -> Unit = {}) {
        uploads.onNext(watchlistsData to onUploaded)
    }
}
