package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * The coin details screen's view model (CoinDetailsFragment and its pages; unnamed/CoinDetailsViewModel.kt
 * holds another version of it, on a coin and filter storage that the build doesn't have, and stays
 * listed): the coin's details from the coins API, loaded when it is made and again on each
 * [loadDetails], shown with their 24h change; and the chart of the coin's instrument over the chosen
 * [period] from the server's bars, loaded once the details name the instrument and on each [loadChart].
 */
class CoinDetailsViewModel(
    private val context: Context,
    private val coinId: Long,
    private val coinDetailsRepository: CoinDetailsRepository,
    private val instrumentRepository: InstrumentRepository,
    private val requestService: InstrumentRequestService,
) : BaseViewModel() {

    private val details = MutableLiveData<Resource<CoinDetailsUiModel>>()
    val detailsLiveData: LiveData<Resource<CoinDetailsUiModel>> get() = details

    private var loading: Disposable? = null

    private val chart = MutableLiveData<Resource<CoinChartData>>()
    val eventState: LiveData<Resource<CoinChartData>> get() = chart
    private var chartLoading: Disposable? = null

    /** The chart's period, as the overview's scale chips choose it. */
    var period: CoinChartPeriod = CoinChartPeriod.Day

    /** The coin's icon for the share image. */
    val loadingState = MutableLiveData<Drawable>()

    init {
        loadDetails(coinId)
    }

    /** Loads the details again; the shown ones stay while the new ones load. */
    fun loadDetails(coinId: Long = this.coinId, coinCode: String? = null) {
        loading?.dispose()
        val shown = details.value?.data
        details.postValue(Loading(shown))
        loading = coinDetailsRepository.loadDetails(coinId, Currency.DEFAULT)
            .subscribeOn(Schedulers.io())
            .map { it.toUiModel(ChangeFilter.Change24h) }
            .subscribeBy(
                onError = { details.postValue(Failure(it, shown)) },
                onSuccess = {
                    details.postValue(Success(it))
                    loadingState.postValue(iconOf(it.iconUrl))
                    it.instrument?.let(::loadChart)
                },
            )
        disposables.add(loading!!)
    }

    /** The coin's icon from its address (on the loading thread), or the plain coin icon. */
    private fun iconOf(url: String?): Drawable? =
        url?.let { runCatching { Glide.with(context).load(it).submit().get() }.getOrNull() }
            ?: AppCompatResources.getDrawable(context, R.drawable.ic_coin)

    /** Loads the instrument's bars of the chosen [period]; the shown chart stays while they load. */
    @Synchronized
    fun loadChart(instrumentId: InstrumentId) {
        chartLoading?.dispose()
        val shown = chart.value?.data
        val period = period
        chart.postValue(Loading(shown))
        val description = GraphDataDescription(instrumentId, period.timeframe, BarType.Ohlc)
        chartLoading = instrumentRepository.loadInstrument(instrumentId)
            .flatMap { instrument ->
                Single.fromCallable {
                    requestService.requestBars(instrumentId, period.timeframe, BarType.Ohlc, GraphType.Full, period.barsCount, null, emptySet()).blockingGet()
                }.map { response ->
                    val bars = response.bars.orEmpty().map { SubsBarModel.createFrom(it, null) }.associateBy { it.openTime }
                    CoinChartData(period, CoinChartData.Chart(instrument, description, GraphData(bars, complete = true)))
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { chart.postValue(Failure(it, shown)) },
                onSuccess = { chart.postValue(Success(it)) },
            )
        disposables.add(chartLoading!!)
    }
}

private fun CoinDetails.toUiModel(scale: ChangeFilter): CoinDetailsUiModel {
    val (percent, percentFormatted) = when (scale) {
        ChangeFilter.Change24h -> priceChangePercent.percent24h to priceChangePercent.percent24hFormatted
        ChangeFilter.Change7d -> priceChangePercent.percent7d to priceChangePercent.percent7dFormatted
        ChangeFilter.Change30d -> priceChangePercent.percent30d to priceChangePercent.percent30dFormatted
    }
    return CoinDetailsUiModel(
        code, name, description, iconUrl, instrument, price, priceFormatted,
        percent, percentFormatted.takeIf { percent != null },
        fullyDilutedMarketCap, fullyDilutedMarketCapFormatted, rank, rankFormatted,
        marketCapDominance, marketCapDominanceFormatted, circulatingSupply, circulatingSupplyFormatted,
        selfReportedCirculatingSupply, selfReportedCirculatingSupplyFormatted, totalSupply, totalSupplyFormatted,
        marketCap, marketCapFormatted, selfReportedMarketCap, selfReportedMarketCapFormatted,
        volume, volumeFormatted, maxSupply, maxSupplyFormatted, categories, sectors, scale,
    )
}

/** The period's short name (24h, 7d, 30d). */
@get:StringRes
val ChangeFilter.label: Int
    get() = when (this) {
        ChangeFilter.Change24h -> R.string._24h
        ChangeFilter.Change7d -> R.string._7d
        ChangeFilter.Change30d -> R.string._30d
    }

/** The change text in green when it rises, red when it falls; a missing change is the placeholder. */
fun Context.formatPriceChange(percent: BigDecimal?, formatted: CharSequence?): CharSequence {
    if (percent == null || formatted == null) return DecimalFormatter.EMPTY_PLACEHOLDER
    val text = if (percent.signum() > 0) "+$formatted" else formatted.toString()
    val color = ContextCompat.getColor(this, if (percent.signum() < 0) R.color.red else R.color.green)
    return SpannableString(text).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
