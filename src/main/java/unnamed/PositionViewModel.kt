package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData

import java.math.BigDecimal
import java.util.UUID

class PositionViewModel(
    exchangeId: String,
    status: String?,
    positionId: UUID?,
    val positionRepository: PositionRepository,
    val instrumentRepository: InstrumentRepository,
    val dateFormatter: DateFormatter,
) : BaseViewModel2() {

    val updates = PublishLiveData<Unit>()

    val combinedLiveData: LiveData<*>

    init {
        // Position updates and scope visibility are each deduplicated, so repeated equal values do
        // not recompute the combination.
        val positionChanges = positionRepository
            .observePositionStatus(exchangeId, positionId, status)
            .observeOn(IoScheduler.scheduler)
            .distinctUntilChanged()

        val positionVisibilityChanges = scopeSource
            .observeOn(IoScheduler.scheduler)
            .distinctUntilChanged()

        // combineLatest emits only after both sources have produced a value, then on every change
        // of either.
        val positionsWithScope = RxObservable.combineLatest(
            positionChanges,
            positionVisibilityChanges,
            FunctionAdapter4(this, 25)
        )

        combinedLiveData = positionsWithScope.toLiveData()
    }

    /**
     * The decimal argument is not used; the position is closed and any error is logged instead of
     * posted.
     */
    fun loadPosition(position: Position, decimal: BigDecimal) {
        disposables.add(
            positionRepository.closePosition(position)
                .subscribeBy(Logger::e, updates::postValue)
        )
    }
}
