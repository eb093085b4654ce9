/*
 * Turns style edits from a chart layout's Alerts settings page into commands for a layout loop
 * that starts in Loading. Each loop output is mapped to a Resource and posted to state.
 * updateStyle feeds the command subject that the subscription made in init consumes.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/** The Alerts settings page of a chart layout: the alert lines' style kept in the layout. */
class AlertStyleViewModel(val layoutId: UUID, layoutLoopFactory: IndicatorLoopFactory) : BaseViewModel() {

    /**
     * Serialized so that onNext calls from several threads reach the loop one at a time.
     */
    private val commands = PublishSubject.create<ChartLayoutCommand>().toSerialized()

    /**
     * Set with postValue, so the loop may emit on any thread.
     */
    val state = MutableLiveData<Resource<*>>()

    init {
        compositeDisposable.add(
            commands.compose(layoutLoopFactory.toLoopTransformer(Loading()))
                .map { AlertStyleMapper(this, 0).invoke(it) as Resource<*> }
                .subscribe({ state.postValue(it) }, { Logger.e(it) })
        )
    }

    fun updateStyle(model: AlertStyleUiModel) {
        commands.onNext(SetChartAlertParams(layoutId, model.alertParams))
    }
}
