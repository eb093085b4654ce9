package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import android.content.Intent
import com.zalveria.android.feature.search.data.SearchablePair
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto
import com.zalveria.android.network.websocket.polling.event.PopularPairsRequest
import com.zalveria.android.network.websocket.polling.event.PopularPairsResponse
import com.zalveria.android.util.Optional
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.UUID

/**
 * The instrument search screen (SearchActivity; unnamed/ChartSettingsViewModel.kt holds the decompiled
 * form of this view model, built on lambdas declared nowhere, and stays listed): a query of two or more characters pages the matching instruments (search_inst_req)
 * in the chosen sort, 40 a page; with no query the dashboard shows the popular pairs
 * (list_popular_pairs_req). Opened for a watchlist, it follows that watchlist's tickers against the
 * user's ticker limit.
 */
class SearchViewModel(
    private val searchService: InstrumentSearchService,
    private val requestService: RequestService,
    userManager: UserManager,
    private val watchlistRepository: WatchlistSyncRepository,
    val settingsRepository: SettingsDataRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val userDisposable: io.reactivex.disposables.Disposable

    /** The searches of the current result list; a new query or sort disposes them. */
    private val searchTrigger = CompositeDisposable()

    val selectedWatchlistId: BehaviorSubject<Optional<UUID>> = BehaviorSubject.createDefault(Optional.Empty)

    var watchlists: WatchlistsData? = null

    var currentUser: UserModel? = null

    var settings: SettingsDataDto? = null

    // With no saved sort, the default is SymbolExchange (InstrumentSortMapper).
    var sortOrder: InstrumentSearchSort = InstrumentSearchSort.SymbolExchange

    val sortLiveData = MutableLiveData(sortOrder)

    private val searchQueryLiveData = MutableLiveData<String>()

    val searchResultsLiveData: LiveData<PagedList<InstrumentItem>?> = sortLiveData.switchMap { sort ->
        searchQueryLiveData.switchMap { query -> pagedResults(query, sort) }
    }

    val resultsLiveData: LiveData<List<InstrumentItem>> = searchResultsLiveData.map { it.orEmpty() }

    val dashboardLiveData = MutableLiveData<SearchDashboardUiModel>()

    val watchlistCountLiveData = MutableLiveData<Int>()

    val watchlistCountState = MutableLiveData<TickerLimitState>()

    /** The watchlists with the id of the one the search adds to, once both are known. */
    val selectedWatchlistLiveData = MutableLiveData<Pair<WatchlistsData, UUID>>()

    val eventsLiveData = PublishLiveData<Intent>()

    init {
        // The saved sort is the user's settings' one; until they load the default sort stands.
        settingsRepository.loadSettings()
            .subscribeBy(onError = { Logger.w(it) }) { loaded ->
                settings = loaded
                loaded.instrumentSearchSort?.let {
                    sortOrder = it
                    sortLiveData.postValue(it)
                }
            }
            .addTo(disposables)
        requestService
            .send(PopularPairsRequest(12))
            .cast(PopularPairsResponse::class.java)
            .map { response -> response.result.orEmpty().map { SearchablePair(it) } }
            .subscribeBy(onError = { Logger.w(it) }) { pairs ->
                dashboardLiveData.postValue(SearchDashboardUiModel(pairs, emptyList(), emptyMap()))
            }
            .addTo(disposables)
        watchlistRepository.watchlistsObservable
            .subscribeBy(onError = { Logger.w(it) }) { data ->
                watchlists = data
                watchlistCountLiveData.postValue(selectedWatchlist()?.tickers?.size ?: 0)
                updateWatchlistLimitState()
                postSelectedWatchlist()
            }
            .addTo(disposables)
        userDisposable = userManager.userResource
            .subscribe({ resource ->
                currentUser = resource.data
                updateWatchlistLimitState()
            }, { Logger.w(it) })
        selectedWatchlistId
            .subscribeBy(onError = { Logger.w(it) }) {
                updateWatchlistLimitState()
                postSelectedWatchlist()
            }
            .addTo(disposables)
    }

    // Queries shorter than two characters are cleared unless forced.
    fun setSearchQuery(originalInput: String, force: Boolean) {
        // Lower-cased with the current locale, so case folding follows the device language.
        var query = originalInput.lowercase(getLocale()).trim()
        // Example: "a " becomes "a", one character, so it is cleared to "" unless force is set.
        if (!force && query.length < 2) {
            query = ""
        }
        // Setting the same query again is skipped so observers are not re-triggered.
        if (query != searchQueryLiveData.value) {
            searchQueryLiveData.value = query
        }
    }

    /**
     * Posts state only when the user has a ticker limit and the selected watchlist is found;
     * otherwise the last state stays.
     */
    fun updateWatchlistLimitState() {
        val limit = currentUser?.limits?.tickers ?: return
        val data = selectedWatchlist() ?: return
        // postValue lets this run off the main thread.
        watchlistCountState.postValue(TickerLimitState(data.tickers.size, limit))
    }

    /**
     * Adds the instrument to the selected watchlist, or removes it when it is there already, and
     * saves the watchlists; false when nothing changed. Only adding is blocked at the user's
     * ticker limit: with a limit of 10 and 10 tickers a new instrument is refused, a listed one
     * can still be removed.
     */
    fun toggleTicker(item: InstrumentItem): Boolean {
        val tickersLimit = currentUser?.limits?.tickers ?: return false
        val watchlist = selectedWatchlist() ?: return false
        val all = watchlists ?: return false
        val isAdded = watchlist.tickers.any { it.instrumentId == item.instrumentId }
        if (!isAdded && watchlist.tickers.size >= tickersLimit) {
            return false
        }
        val tickers = if (isAdded) {
            watchlist.tickers.filterNot { it.instrumentId == item.instrumentId }
        } else {
            watchlist.tickers + WatchlistTickerData(item.instrumentId, watchlist.id, item.exchange, item.symbolTitle, item.symbolSubtitle)
        }
        val updated = all.copy(watchlists = all.watchlists.map { if (it.id == watchlist.id) it.copy(tickers = tickers) else it })
        watchlists = updated
        // The updated data is saved before the count is posted, so listeners see the new state.
        watchlistRepository.saveWatchlists(updated, true)
        watchlistCountLiveData.postValue(tickers.size)
        updateWatchlistLimitState()
        return true
    }

    private fun postSelectedWatchlist() {
        val data = watchlists ?: return
        val id = selectedWatchlistId.value?.toNullable() ?: return
        selectedWatchlistLiveData.postValue(data to id)
    }

    private fun selectedWatchlist(): WatchlistData? {
        val id = selectedWatchlistId.value?.toNullable() ?: return null
        return watchlists?.findWatchlist(id)
    }

    // Page instruments matching the query; an empty query clears the results.
    private fun pagedResults(query: String, sort: InstrumentSearchSort): LiveData<PagedList<InstrumentItem>?> {
        searchTrigger.clear()
        if (query.isEmpty()) {
            return MutableLiveData(null)
        }
        val factory = object : DataSource.Factory<Int, InstrumentItem>() {
            override fun create(): DataSource<Int, InstrumentItem> =
                InstrumentSearchDataSource(searchService, searchTrigger, query, sort)
        }
        return LivePagedListBuilder(factory, 40).build() as LiveData<PagedList<InstrumentItem>?>
    }

    override fun onCleared() {
        super.onCleared()
        searchTrigger.dispose()
        disposables.dispose()
        userDisposable.dispose()
    }
}

/** The watchlist with [id] among these, null when there is none. */
fun WatchlistsData.findWatchlist(id: UUID): WatchlistData? = watchlists.firstOrNull { it.id == id }

/** Shows this page list in [adapter]; null clears it. */
fun PagedList<InstrumentItem>?.applyTo(adapter: MarketListAdapter) = adapter.submitList(this)
