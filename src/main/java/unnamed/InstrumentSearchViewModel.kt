/*
 * Builds the list of instruments for one exchange and asset and exposes it as LiveData. Once
 * subscribed, it takes the first exchange status emission and picks the exchange whose id matches.
 * It then pages through the search repository until a short page arrives and removes duplicates by
 * id. Up to five recently used instrument ids, sorted by order and then id, are moved to the front
 * in that order. Each value from searchQuery then filters this loaded list by a case-insensitive
 * id substring, without loading the data again.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.details.data.FrequentlyUsedInstrumentsRepositoryImpl
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.toLiveData
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import unnamed.BehaviorSubject

class InstrumentSearchViewModel(
    private val exchangeId: String,
    private val asset: String,
    exchangeRepository: ExchangeRepository,
    private val searchRepository: SearchRepository,
    private val frequentlyUsedInstrumentsRepository: FrequentlyUsedInstrumentsRepositoryImpl,
) : BaseViewModel() {

    /**
     * Starts empty, so combineLatest emits the unfiltered list as soon as the instruments load.
     */
    val searchQuery: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val instruments: LiveData<List<Instrument>> = Observables.combineLatest(
        searchQuery,
        Singles.zip(
            exchangeRepository
                .observeStatus()
                .firstOrError()
                .map { exchanges -> exchanges.first { it.id == exchangeId } }
                .flatMap { exchange -> loadInstruments(0, exchange.id) }
                .map { instruments -> instruments.distinctBy { it.id } },
            frequentlyUsedInstrumentsRepository
                .loadRecentInstruments(exchangeId, asset)
                ?.sortedWith(
                    compareBy(
                        { it.order },
                        { it.id }
                    )
                )
                ?.map { it.instrumentId }
                ?.take(USED_INSTRUMENTS_COUNT)
                .orEmpty()
                .let { Single.just(it) }
        ) { instruments, usedInstruments ->
            // Frequently used instruments come first, in their usage order.
            instruments
                .filter { it.id in usedInstruments }
                .sortedBy { instrument -> usedInstruments.indexOf(instrument.id) }
                .plus(instruments.filter { it.id !in usedInstruments })
        }
            .toObservable()
    )
        .map { (query, instruments) ->
            when {
                // A query that is empty or only whitespace shows the full ordered list.
                query.isBlank() -> instruments
                else -> instruments.filter { it.id.contains(query, ignoreCase = true) }
            }
        }
        .toLiveData()

    /**
     * Requests one page of up to LOADING_LIMIT instruments matching the quoted exchange id and
     * asset. A full page recurses with the offset advanced by the page size. For example, pages of
     * 1000, 1000 and 300 use offsets 0, 1000 and 2000 and give a 2300-item list. A null tab list
     * counts as an empty page and ends the recursion.
     */
    fun loadInstruments(offset: Int, exchangeId: String): Single<List<Instrument>> =
        searchRepository.searchInstruments(
            "\"$exchangeId\" \"$asset\"",
            offset,
            InstrumentSearchSort.ExchangeSymbol,
            LOADING_LIMIT
        )
            .map { result ->
                result
                    .getResult()
                    .tabData
                    ?.list
                    .orEmpty()
            }
            .flatMap { page ->
                // A full page means there may be more to load.
                if (page.size < LOADING_LIMIT) {
                    Single.just(page)
                } else {
                    loadInstruments(offset + page.size, exchangeId).map { page + it }
                }
            }

    private companion object {

        private const val LOADING_LIMIT = 1000

        /**
         * Caps how many recent instruments are moved to the top of the list.
         */
        private const val USED_INSTRUMENTS_COUNT = 5

    }

}
