/*
 * Builds a search result from a polling response, keeping only the instruments that convert into
 * models.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.polling.event.InstrumentSearchResponse

data class InstrumentSearchResult(
    val first: Int?,
    val total: Int,
    val size: Int?,
    val currencies: Map<String, String>?,
    val instruments: List<InstrumentSearchModel>
) {
    companion object {

        /**
         * A missing total becomes 0, and a missing list becomes empty. Null entries, and entries
         * that createFrom rejects, are dropped, so instruments can be shorter than the response's
         * list.
         */
        fun createFrom(res: InstrumentSearchResponse): InstrumentSearchResult {
            return InstrumentSearchResult(
                first = res.first,
                total = res.total?.toInt() ?: 0,
                size = res.size,
                currencies = res.currencies,
                instruments = res.instruments?.mapNotNull { dto -> dto?.let { InstrumentSearchModel.createFrom(it) } } ?: emptyList()
            )
        }
    }
}
