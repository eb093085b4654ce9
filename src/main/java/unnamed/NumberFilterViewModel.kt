package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * The number filter dialog's state: the span of [filter]'s field over the coins ([config], from the
 * coins API's filter boundaries), and the range the user sets, kept in the discover screens'
 * shared filters.
 */
class NumberFilterViewModel(
    private val filter: DiscoverFilter,
    coinRepository: CoinRepository,
    private val discoveryStorage: DiscoveryStorage,
) : BaseViewModel() {

    /** Stays empty when the boundaries can't be loaded; the values can still be typed. */
    val config = MutableLiveData<DecimalRange>().apply {
        disposables += coinRepository.loadBoundaries(filter, null)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = this::postValue, onError = {})
    }

    /** Above keeps only the lower bound, Below only the upper one; Inside and Outside keep both. */
    fun onDone(mode: RangeMode, above: BigDecimal, below: BigDecimal) {
        val range = when (mode) {
            RangeMode.Above -> DecimalRangeFilter(above, null)
            RangeMode.Below -> DecimalRangeFilter(null, below)
            RangeMode.Inside, RangeMode.Outside -> DecimalRangeFilter(above, below)
        }
        discoveryStorage.add(filter, range)
    }

    fun onDelete() = discoveryStorage.remove(filter)
}
