package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/** The Chart settings page of a chart layout: its chart type, the types' styles, snapping and padding (in the layout). */
class LayoutViewModel(
    val layoutId: UUID,
    layoutLoopFactory: IndicatorLoopFactory
) : BaseViewModel() {
    /**
     * Serialized so concurrent emissions into the subject reach the loop one at a time.
     */
    val layoutSubject = PublishSubject.create<ChartLayoutCommand>().toSerialized()

    // Shared layout loop output, mapped for the UI
    val state = MutableLiveData<Resource<*>>()

    init {
        compositeDisposable.add(
            layoutSubject.compose(layoutLoopFactory.toLoopTransformer(Loading()))
                .map { ChartStyleMapper(this, 0).invoke(it) as Resource<*> }
                .subscribe({ state.postValue(it) }, { Logger.e(it) })
        )
    }

    fun updateStyle(model: ChartStyleUiModel) {
        layoutSubject.onNext(
            SetChartParams(
                layoutId, model.type, ChartLayerParams(model.snapToCandles, model.snapToHorizontal),
                model.chartParams, model.chartPadding
            )
        )
    }
}
