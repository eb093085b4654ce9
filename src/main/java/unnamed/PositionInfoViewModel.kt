package unnamed

import android.content.Context
import androidx.lifecycle.LiveDataReactiveStreams
import com.google.android.gms.common.util.Clock
import com.zalveria.android.feature.position.data.PositionStorage
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import unnamed.BehaviorSubject

class PositionInfoViewModel(
    context: Context,
    instrumentId: InstrumentId,
    position: Position,
    instrumentRepository: InstrumentRepository,
    positionStorage: PositionStorage,
    clock: Clock,
    dateFormatter: DateFormatter,
    decimalFormatter: DecimalFormatter,
    positionShareRepository: PositionShareConfigProvider,
) : BaseViewModel() {
    private val context: Context
=
        context
    private val instrumentId: InstrumentId
=
        instrumentId
    private val position: Position
=
        position
    private val positionStorage: PositionStorage
=
        positionStorage
    private val timer: Clock
=
        clock
    private val dateFormatter: DateFormatter
=
        dateFormatter
    private val decimalFormatter: DecimalFormatter
=
        decimalFormatter
    /**
     * Seeded from storage so combineLatest gets a pnl flag immediately instead of waiting for the
     * first user toggle.
     */
    private val withPnlSubject = BehaviorSubject.createDefault(positionStorage.positionShareWithPnl)
    /**
     * combineLatest emits only after every source has emitted once, so one source that never emits
     * leaves the items empty.
     */
    val itemsState
            =
        LiveDataReactiveStreams.fromPublisher(
            Observable.combineLatest(
                singleSuccess(
                    instrumentRepository.getInstrument(
                        instrumentId = instrumentId,
                        forceRefresh = false,
                    ),
                ).toObservable().map(
                    ParamSetter(
                        IndexedFunctionDispatcher(17),
                        2,
                    ),
                ),
                this.withPnlSubject,
                Single.create(
                    ParamSetter(this, 3),
                ).toObservable(),
                Single.fromCallable(
                    FundingDefaults(4),
                ).toObservable(),
                positionShareRepository.configRepository.let { configRepository ->
                    configRepository.get(configRepository.positionShareConfig)
                }.map(
                    ParamSetter(
                        ShareConfigMapper(positionShareRepository, 21),
                        1,
                    ),
                ).onErrorReturn(
                    ShareConfigFallback(9),
                ).toObservable(),
                ItemsCombiner(this, 26),
            ).toFlowable(BackpressureStrategy.LATEST),
        )
}
