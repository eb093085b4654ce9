/*
 * Feeds a paged instrument list from InstrumentSearchService, using one query string and sort
 * order for every page. The paging library calls loadInitial first and then loadRange for later
 * windows. Each request's subscription is added to the shared CompositeDisposable, so disposing
 * that container cancels requests still in flight.
 */
package unnamed

import androidx.paging.PositionalDataSource

import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class InstrumentSearchDataSource(
    val searchRepository: InstrumentSearchService,
    val compositeDisposable: CompositeDisposable,
    val query: String,
    val sort: InstrumentSearchSort
) : PositionalDataSource<InstrumentItem>() {

    /**
     * Always starts at position 0 and reports the total count, which lets the pager size the full
     * list before later ranges load.
     */
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<InstrumentItem>) {
        val disposable = searchRepository.searchInstruments(
            query, 0, sort, params.pageSize
        ).subscribeBy(
            onError = { Logger.e(it) },
            onSuccess = { callback.onResult(it.items, 0, it.total) }
        )
        disposable.addTo(compositeDisposable)
    }

    /**
     * For example, startPosition 40 and loadSize 20 request items 40 to 59. Only the items are
     * passed back, since the total count is known from the first load.
     */
    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<InstrumentItem>) {
        val disposable = searchRepository.searchInstruments(
            query, params.startPosition, sort, params.loadSize
        ).subscribeBy(
            onError = { Logger.e(it) },
            onSuccess = { callback.onResult(it.items) }
        )
        // The caller owns the container and decides when it is cleared.
        disposable.addTo(compositeDisposable)
    }
}
