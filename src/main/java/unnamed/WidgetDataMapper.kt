/*
 * Function object over a WidgetDto whose mode picks the output: 0 wraps the widget state in
 * Success, 2 does the same inside a Single, 3 saves the dto to the prefs store and returns Unit,
 * and 1 builds a refresh stream. Mode 1 builds new instances of this class in modes 3 and 0 as
 * stages of its chain, so a change to either of those modes also changes the refresh path.
 */
package unnamed

import com.zalveria.android.feature.widget.data.dto.TickerDto
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import kotlin.Unit

class WidgetDataMapper(
    private val repository: WidgetPrefsRepositoryImpl,
    private val widgetId: Int,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        // Every mode casts first, so input that is not a WidgetDto throws before any branch runs.
        val dto = response as WidgetDto
        return when (mode) {
            0 -> Success(repository.toWidgetState(widgetId, dto))
            1 -> {
                // Emit the stored state as loading first, then the state refreshed with the latest ticker.
                val loading = RxObservable.just(Loading(repository.toWidgetState(widgetId, dto)))
                val instrumentId: InstrumentId = dto.instrumentId
                val ticker: RxSingle<TickerDto> = repository.tickerApi.getTicker(instrumentId.exchange, instrumentId.symbol)
                val loggedTicker = SingleSideEffect(ticker, ConsumerAdapter(InstrumentCallback(instrumentId, 2), 15), 0)
                // WidgetTickerFunction gets the original dto and the fetched ticker; the dto it
                // returns is what the mode 3 and mode 0 stages below save and map.
                val updatedWidget = SingleTransform(loggedTicker, FunctionAdapter(WidgetTickerFunction(9, repository, dto), 26), 1)
                val savedWidget = SingleSideEffect(updatedWidget, ConsumerAdapter(WidgetDataMapper(repository, widgetId, 3), 16), 2)
                val widgetState = SingleTransform(savedWidget, FunctionAdapter(WidgetDataMapper(repository, widgetId, 0), 23), 1)
                // Errors from the fetch, update or save stages go to WidgetErrorFallback, which is
                // given the original dto and widgetId.
                val withFallback = SingleErrorReturn(widgetState, WidgetErrorFallback(widgetId, repository, dto), null)
                // Emits the Loading item first, then the one item produced by the single chain.
                ObservableConcatSingle(loading, withFallback, 0)
            }
            2 -> RxSingle.just(Success(repository.toWidgetState(widgetId, dto)))
            else -> {
                repository.widgetPrefsStore.saveWidget(widgetId, dto)
                Unit
            }
        }
    }
}
