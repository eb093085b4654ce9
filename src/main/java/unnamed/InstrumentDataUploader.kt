/*
 * Batches instrument data for upload: items emitted on uploadSubject are stored per key in
 * pendingUploads on one named thread, and after one second with no new item the pending map is
 * snapshotted, cleared and sent through requestService.upload. A later entry for the same key
 * replaces the earlier one, so each batch holds only the newest data per instrument.
 */
package unnamed

import com.zalveria.android.util.NamedThreadFactory
import com.zalveria.android.util.log.Logger
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class InstrumentDataUploader(
    private val requestService: RequestService,
) {
    /**
     * A single-thread executor confines the unsynchronized map to one thread; both the doOnNext
     * write and the snapshot run there.
     */
    private val scheduler = Schedulers.from(
        Executors.newSingleThreadExecutor(
            NamedThreadFactory("InstrumentDataUploader-%d")
        )
    )

    private val pendingUploads = LinkedHashMap<InstrumentKey, InstrumentData>()
    private val uploadSubject = PublishSubject.create<Pair<InstrumentKey, InstrumentData>>().toSerialized()
    private val disposables = CompositeDisposable()

    init {
        // collect changes on the uploader thread and send them in batches once they settle
        uploadSubject
            .observeOn(scheduler)
            .doOnNext { (instrument, data) ->
                pendingUploads[instrument] = data
            }
            .debounce(1, TimeUnit.SECONDS)
            .flatMapMaybe { uploadPending() }
            .subscribeBy(
                onError = Logger::e,
                onNext = { },
            )
    }

    fun uploadPending(): Maybe<*> {
        return Maybe.fromCallable {
            // toMap copies before clear, so the batch keeps its entries after the shared map is
            // emptied.
            pendingUploads.toMap().also { pendingUploads.clear() }
        }
            .subscribeOn(scheduler)
            .flatMapSingleElement { batch -> requestService.upload(batch) }
    }
}
