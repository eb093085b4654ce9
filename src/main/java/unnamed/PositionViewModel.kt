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

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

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

    /** The result of each close: Success, or Failure with the server's refusal. */
    val updates = PublishLiveData<Resource<Unit>>()

    val combinedLiveData: LiveData<Resource<List<Position>>>

    init {
        // Position updates are deduplicated, so repeated equal values are not posted again.
        val positionChanges = positionRepository
            .observePositionStatus(exchangeId, positionId, status)
            .observeOn(Schedulers.io())
            .distinctUntilChanged()

        combinedLiveData = positionChanges.toLiveData()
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
