/*
 * Runs an instrument search through a websocket request service and turns the reply into a page
 * model. searchInstruments builds an InstrumentSearchRequest from the query, first, size, the
 * optional exchange and the sort name converted by toUpperSnakeCase. It then sends the request,
 * casts the reply to InstrumentSearchResponse and maps it through toPage. toPage adds display
 * strings and also keeps the raw values.
 */
package unnamed

import com.zalveria.android.model.entities.toModel
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.network.websocket.polling.event.InstrumentSearchRequest
import com.zalveria.android.network.websocket.polling.event.InstrumentSearchResponse
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import com.zalveria.android.util.toUpperSnakeCase
import io.reactivex.rxjava3.core.Single

class InstrumentSearchService(
    private val requestService: InstrumentRequestService,
    private val decimalFormatter: DecimalFormatter
) {
    @JvmOverloads
    fun searchInstruments(
        query: String,
        first: Int,
        sort: InstrumentSearchSort,
        size: Int,
        exchange: String? = null,
    ): Single<WidgetModel> {
        // The injected service must be a WsMarketDataRepository, or this cast throws
        // ClassCastException. The reply is cast too, so a reply of any other type makes the Single
        // fail.
        return (requestService as WsMarketDataRepository).wsRequestService
            .send(InstrumentSearchRequest(
                exchange,
                query,
                first,
                size,
                true,
                sort.name.toUpperSnakeCase()
            ))
            .cast(InstrumentSearchResponse::class.java)
            .map { toPage(it) }
    }

    // Builds the search result page; instruments without an id or a symbol title are skipped.
    private fun toPage(response: InstrumentSearchResponse): WidgetModel {
        // A missing total is reported as the number of instruments present.
        val items = response.instruments.orEmpty().mapNotNull { dto ->
            val id = dto?.id?.toModel() ?: return@mapNotNull null
            val symbolTitle = dto.symbolTitle ?: return@mapNotNull null
            // The price is formatted with the instrument's own precision and trailing zeros
            // shrunk. The volume is shortened with grouping as spannable text. Each display string
            // stays null when its raw value is missing.
            InstrumentItem(
                id,
                dto.currentPrice?.let { decimalFormatter.formatShrinkZeros(it, dto.pxPrecision) },
                dto.volume?.let {
                    decimalFormatter.formatShortened(it, allowGrouping = true, richTextMethod = RichTextMethod.Spannable)
                },
                dto.exchangeName ?: id.exchange,
                symbolTitle,
                dto.symbolSubtitle,
                dto.firstCur,
                dto.secondCur,
                dto.currentPrice,
                dto.volume,
            )
        }
        return WidgetModel(response.total ?: items.size, items)
    }
}
