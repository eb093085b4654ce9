package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData


import com.zalveria.android.model.Loading
import com.zalveria.android.model.mapData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.Entity
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.math.BigDecimal
import java.time.ZoneId
import java.util.UUID

class PositionViewModel(
    exchangeId: String,
    status: String?,
    positionId: UUID?,
    val positionRepository: PositionRepository,
    val instrumentRepository: InstrumentRepository,
    val dateFormatter: DateFormatter,
) : ActionStateViewModel() {

    /** The result of each close: Success, or Failure with the server's refusal. */
    val updates = PublishLiveData<Resource<Unit>>()

    val combinedLiveData: LiveData<Resource<List<Position>>>

    /** The list's search: whether it is open and what it looks for. */
    private val search = BehaviorSubject.createDefault(PositionSearch(false, null))

    /** The positions list's state: its rows as ObserverFunctionB case 10 builds them, and the search. */
    val state: LiveData<Resource<OrderListState>>

    init {
        // Position updates are deduplicated, so repeated equal values are not posted again.
        val positionChanges = positionRepository
            .observePositionStatus(exchangeId, positionId, status)
            .observeOn(Schedulers.io())
            .distinctUntilChanged()

        combinedLiveData = positionChanges.toLiveData()
        state = Observables.combineLatest(positionChanges, search.distinctUntilChanged()) { positions, search ->
            positions.mapData { listState(it, search, positions) }
        }.toLiveData()
    }

    fun setSearchExpanded(expanded: Boolean) {
        search.onNext(PositionSearch(expanded, if (expanded) search.value?.query else null))
    }

    fun setSearchQuery(query: String?) {
        search.onNext(PositionSearch(search.value?.expanded ?: false, query))
    }

    /** The list selects no rows: its action mode ends with nothing to clear. */
    fun setSelectionMode(isInMode: Boolean) = Unit

    fun clearSelection() = Unit

    fun trackScreenView(instrumentId: InstrumentId, screen: Analytics.Screen) {
        trackInstrumentScreen(instrumentId, screen)
    }

    /**
     * The rows (ObserverFunctionB case 10): the count row, then each day's header and its
     * positions, of those the search lets through.
     */
    private fun listState(all: List<Position>, search: PositionSearch, resource: Resource<*>): OrderListState {
        if (all.isEmpty()) return OrderListState(0, emptyList(), false, null)
        val query = search.query
        val shown = if (!query.isNullOrBlank()) all.filter { it.match(query) } else all
        val days = with(Entity) { shown.sortedByDescending { it.openTimestamp?.time ?: 0L }.groupByStartOfDay { it.openTimestamp?.time ?: 0L } }
        val rows = ArrayList<Any>()
        if (days.isNotEmpty()) {
            rows.add(SizeItem(shown.size, shown, isLoading = resource is Loading, error = (resource as? Failure)?.throwable))
        }
        for ((day, byDay) in days) {
            rows.add(DateItem(dateFormatter.formatDateWithWeekdayShort(day.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), byDay))
            byDay.forEach { rows.add(AlertRow(it)) }
        }
        return OrderListState(all.size, rows, search.expanded, search.query)
    }

    /**
     * The closing price is not sent (closePositionReq closes at the market); a failure is logged,
     * kept in errorState and posted to updates.
     */
    fun loadPosition(position: Position, closingPrice: BigDecimal?) {
        onStarted()
        disposables.add(
            positionRepository.closePosition(position)
                .subscribeBy(
                    onError = { onError(it); Logger.e(it); updates.postValue(Failure(it)) },
                    onComplete = { onSucceed(); updates.postValue(Success(Unit)) }
                )
        )
    }
}

private data class PositionSearch(val expanded: Boolean, val query: String?)
