package unnamed

import androidx.paging.PositionalDataSource

import com.zalveria.android.model.enums.InstrumentSearchSort

internal class InstrumentSearchDataSource(
    val searchRepository: InstrumentSearchService,
    val compositeDisposable: DisposableBag,
    val query: String,
    val sort: InstrumentSearchSort
) : PositionalDataSource<Any>() {

    /**
     * The first page always starts at position 0 and asks for pageSize items; errors go to the
     * error handler and the callback is never called.
     */
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<Any>) {
        val disposable = searchRepository.searchInstruments(
            query, 0, sort, params.pageSize
        ).subscribeBy(
            onError = { errorHandler.processError(it) },
            onSuccess = { callback.onResult(it, 0) }
        )
        // Each subscription is kept in the bag so disposing the bag stops any in-flight search.
        CoroutineUtils.addTo(compositeDisposable, disposable)
    }

    /**
     * Later pages reuse the same query and sort, asking for loadSize items from startPosition.
     */
    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Any>) {
        val disposable = searchRepository.searchInstruments(
            query, params.startPosition, sort, params.loadSize
        ).subscribeBy(
            onError = { errorHandler.processError(it) },
            onSuccess = { callback.onResult(it) }
        )
        CoroutineUtils.addTo(compositeDisposable, disposable)
    }
}
