/*
 * Changes are turned into layout commands and run through the loop built by layoutLoopFactory,
 * which starts in Loading. Each result is mapped and posted to settings. applySettings writes the
 * hover flag straight to chartSettings and sends only the trade params as a SetChartTradeParams
 * command for chartId.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/** The Trades settings page of a chart layout: its trade marks (in the layout) and the hover (on this device). */
class TradeStyleViewModel(
    val chartId: UUID,
    val chartSettings: ChartSettingsHolder,
    layoutLoopFactory: IndicatorLoopFactory,
) : BaseViewModel() {

    /**
     * Serialized, so onNext may be called from more than one thread without breaking the order of
     * events.
     */
    private val commands = PublishSubject.create<ChartLayoutCommand>().toSerialized()

    val settings = MutableLiveData<Resource<*>>()

    init {
        // Held by compositeDisposable so it ends with the view model; an error is logged, and it
        // ends the stream.
        compositeDisposable.add(
            commands.compose(layoutLoopFactory.toLoopTransformer(Loading()))
                .map { TradeStyleMapper(this, 0).invoke(it) as Resource<*> }
                .subscribe({ settings.postValue(it) }, { Logger.e(it) })
        )
    }

    fun applySettings(model: TradeStyleUiModel) {
        chartSettings.tradeHover = model.hoverEnabled
        commands.onNext(SetChartTradeParams(chartId, model.tradeParams))
    }
}
