/*
 * Turns the chart-settings screen's search and watchlist inputs into LiveData. The init block
 * builds lazy sources and subscribes to the selected watchlist id, the exchanges repository
 * updates and the user stream. It then derives resultsLiveData and switchedResults from those
 * streams. setSearchQuery feeds searchQueryLiveData. updateWatchlistLimitState reads currentUser,
 * watchlists and selectedWatchlistId, all set elsewhere, and posts a ticker-limit state.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.Optional
import com.zalveria.android.util.combineLatest
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import java.util.UUID

class ChartSettingsViewModel(
    searchRepository: SearchRepository,
    requestService: InstrumentRequestService,
    userManager: UserManager
) : BaseViewModel() {

    val searchRepository: SearchRepository = searchRepository
    val requestService: InstrumentRequestService = requestService
    val userManager: UserManager = userManager
    /**
     * Starts as Optional.Empty, so updateWatchlistLimitState posts nothing until a watchlist id is
     * pushed. Both combined streams in init also read it.
     */
    val selectedWatchlistId: ValueSubject<Optional<UUID>>
    val exchangesSource: Any
    val instrumentsSource: Any
    val pairsSource: Any
    val tickersSource: Any
    val limitsSource: Any
    val watchlistSource: Any
    val searchQueryLiveData = MutableLiveData<String>()
    val searchResultsLiveData = MutableLiveData<Any>()
    val searchTrigger = DisposableBag()
    val resultsLiveData: LiveData<*>
    val watchlistCountLiveData = MutableLiveData<Any>()
    val watchlistCountState = MutableLiveData<Any>()
    val eventsLiveData = PublishLiveData<Any>()
    val switchedResults: LiveData<*>
    val filtersSource: SynchronizedLazyHolder
    var currentUser: UserModel? = null
    var settings: SettingsData? = null
    var watchlists: WatchlistsData? = null
    var sortOrder: InstrumentSearchSort? = null

    init {
        selectedWatchlistId = ValueSubject.createDefault(Optional.Empty)
        val om = LazyThreadSafetyMode.SYNCHRONIZED
        // Each source is a synchronized lazy whose LazyInit is bound to this view model and an
        // integer of its own. Nothing is built until the first access.
        exchangesSource = lazy(om, LazyInit(this, 18))
        instrumentsSource = lazy(om, LazyInit(this, 19))
        pairsSource = lazy(om, LazyInit(this, 20))
        tickersSource = lazy(om, LazyInit(this, 21))
        limitsSource = lazy(om, LazyInit(this, 22))
        watchlistSource = lazy(om, LazyInit(this, 23))
        val firstInputLazy = lazy(ComposeLambda(this, 0))
        // This forces exchangesSource during construction, so its assignment above must stay
        // before this line. The repository's updates are combined with the watchlist selection and
        // the user stream through WatchlistStateCombiner.
        val observable = RxObservable.combineLatest3(
            selectedWatchlistId,
            ((exchangesSource as LazyHolder).value as DataRepository).updates,
            userManager.userStream,
            WatchlistStateCombiner(this, 7)
        )
        // The combined values are ignored; only the combiner's work runs. The disposable goes into
        // the inherited disposables collection, so the subscription is held there rather than
        // dropped.
        val ignored = ElementsIgnoringCompletable(observable)
        val disposable = CoroutineBuilders.subscribeBy(ignored, ScopeExtensions.defaultErrorHandler, null, 2)
        disposables.add(disposable)
        val secondInputLazy = lazy(ComposeLambda(this, 1))
        val updates = ((exchangesSource as LazyHolder).value as DataRepository).updates
        // Each pairing of an exchange update with the current selection is flat-mapped through
        // SwitchFunction1 into the stream behind resultsLiveData.
        val combined = RxObservable.combineLatest2(updates, selectedWatchlistId, PairCombiner.instance)
        val mapper = SwitchFunction1(28)
        val flatMapped = combined.flatMap(SearchFlatMap(mapper, 3))
        resultsLiveData = flatMapped.toLiveData()
        val thirdInputLazy = lazy(ComposeLambda(this, 2))
        // All three ComposeLambda lazies are forced here. Through Transformations.switchMap, each
        // combined emission makes SwitchLambda pick a new inner LiveData, and the previous one
        // stops being observed.
        switchedResults = Transformations.switchMap(
            combineLatest(
                firstInputLazy.value as LiveData<Any>,
                secondInputLazy.value as LiveData<Any>,
                thirdInputLazy.value as LiveData<Any>
            ),
            SwitchLambda(this, 0)
        )
        // Unlike the three above, this one is not forced, so its ComposeLambda runs only on first
        // access.
        filtersSource = lazy(ComposeLambda(this, 3))
    }

    // Queries shorter than two characters are cleared unless forced.
    fun setSearchQuery(originalInput: String, force: Boolean): Unit {
        // The text is lowercased with the app locale before trimming. For example, "  BTC "
        // becomes "btc" and is kept. " E " becomes "e", which is blanked to "" unless force is
        // true.
        val lowered = originalInput.toLowerCase(getLocale())
        var query = lowered.trim()
        if (!force && query.length < 2) {
            query = ""
        }
        val queryLiveData = searchQueryLiveData
        // TextUtils.equals treats two nulls as equal. Because the initial value is null, the first
        // blank query still sets "". A repeated query leaves the value alone, so observers are not
        // notified twice.
        if (TextUtils.equals(query, queryLiveData.value as CharSequence?)) {
            return
        } else {
            queryLiveData.value = query
            return
        }
    }

    /**
     * Compares the selected watchlist's ticker count with the user's tickerCount limit. Nothing is
     * posted if there is no user, limit, selection or loaded watchlists, or if the id is not
     * found.
     */
    fun updateWatchlistLimitState(): Unit {
        val user = currentUser
        var data: WatchlistData? = null
        val limit: Int? = user?.limits?.tickerCount
        val optional = selectedWatchlistId.getValue()
        if (optional != null) {
            val uuid = optional.toNullable() as UUID?
            if (uuid != null) {
                val lists = watchlists
                if (lists != null) {
                    data = WatchlistsExt.findWatchlist(lists, uuid)
                }
            }
        }
        if (data != null && limit != null) {
            val state = TickerLimitState(data.tickers.size, limit)
            // postValue lets this run off the main thread; LiveData delivers the value on the main
            // thread afterwards.
            watchlistCountState.postValue(state)
        }
    }
}
