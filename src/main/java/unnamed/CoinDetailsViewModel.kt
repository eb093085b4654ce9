/*
 * Exposes a coin's details page and its price chart as LiveData for the screen. At construction, a
 * reactive chain starts that loads the page for the coin and filter held in discoveryStorage and
 * remembers the page's instrument id. selectPeriod then needs that id to fetch chart candles on
 * the io scheduler, so calling it before the first page arrives only posts None to eventState.
 * Every value is sent with postValue, because emissions may arrive on background threads.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Currency
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import unnamed.BehaviorSubject
import java.math.BigDecimal

class CoinDetailsViewModel(
    private val context: Context,
    private val accountId: Long,
    private val coinDetailsRepository: CoinDetailsRepository,
    private val instrumentRepository: InstrumentRepository,
    private val discoveryStorage: DiscoveryStorage,
    private val portfolioRepository: PortfolioRepository
) : BaseViewModel() {

    /**
     * createDefault makes the subject emit Unit as soon as it is subscribed, which starts the
     * first page load in init.
     */
    private val detailsSubject = BehaviorSubject.createDefault(Unit)

    private val detailsLiveData = MutableLiveData<Resource<CoinDetailsEntity>>()
    val detailsState: LiveData<Resource<CoinDetailsEntity>> get() = detailsLiveData

    private val loadingLiveData = MutableLiveData<Resource<List<Candle>>>()
    val loadingState: LiveData<Resource<List<Candle>>> = loadingLiveData

    private val eventLiveData = MutableLiveData<Resource<List<Candle>>>()
    val eventState: LiveData<Resource<List<Candle>>> = eventLiveData

    private var detailsSubscription: Disposable? = null

    private var selectionSubscription: Disposable? = null
    private var selectedPeriod: ChangeFilter? = null

    private var amount: BigDecimal? = null
    private var instrumentId: InstrumentId? = null
    private var currency: Currency? = null

    /**
     * Loading reaches detailsState before any page, and each page's instrumentId overwrites the
     * field that selectPeriod reads.
     */
    init {
        // Load the coin details, emitting a loading state first
        disposables.add(
            detailsSubject
                .flatMap {
                    // combineLatest emits only after both coin and filter have produced a value;
                    // the !! turns a null coin or filter into an error that ends the stream, and
                    // switchMap drops a page load that is still running when either one changes.
                    Observable.combineLatest<DiscoveryCoin?, DiscoveryCoinFilter, Pair<DiscoveryCoin, DiscoveryCoinFilter>>(
                        discoveryStorage.coin,
                        discoveryStorage.filter,
                        BiFunction { coin, filter -> coin!! to filter!! })
                        .switchMap { (coin, filter) -> coinDetailsRepository.loadPage(coin, filter, accountId) }
                }
                .doOnNext { instrumentId = it.data?.instrumentId }
                .startWith(Loading())
                .subscribeBy(onNext = detailsLiveData::postValue)
        )
    }

    /**
     * The init chain is held in disposables, not in detailsSubscription; selectionSubscription is
     * disposed here as well.
     */
    override fun onCleared() {
        super.onCleared()
        detailsSubscription?.dispose()
        selectionSubscription?.dispose()
    }

    /**
     * Repeating the current period, including null after null, is ignored, so no second fetch
     * starts.
     */
    fun selectPeriod(period: ChangeFilter?) {
        // A local copy keeps the value fixed and non-null inside the lambda below, while the
        // property may be changed by the init chain.
        val instrumentId = instrumentId

        if (instrumentId == null) {
            eventLiveData.postValue(None)
            return
        }

        if (selectedPeriod == period) return
        selectedPeriod = period

        // Cancels a fetch for the previous period before the new one starts.
        selectionSubscription?.dispose()
        // onSuccess checks selectedPeriod again so that a result arriving after another selection
        // is not posted, and a failed fetch posts None.
        selectionSubscription =
            Single.fromCallable { instrumentRepository.getChartCandles(period, instrumentId, accountId) }
                .doOnSubscribe { eventLiveData.postValue(Loading()) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { eventLiveData.postValue(None) },
                    onSuccess = { if (selectedPeriod == period) eventLiveData.postValue(it) })
    }

}
