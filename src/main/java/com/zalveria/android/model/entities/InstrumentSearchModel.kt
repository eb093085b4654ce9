/*
 * Maps an instrument DTO into a search-result model, returning null for entries that lack a usable
 * id or a symbol title, so callers can drop them.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.feature.instrument.data.InstrumentDto
import java.math.BigDecimal

data class InstrumentSearchModel(
    val id: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val firstCur: String?,
    val secondCur: String?,
    val currentPrice: BigDecimal?,
    val volume: BigDecimal?
) {
    companion object {

        fun createFrom(res: InstrumentDto): InstrumentSearchModel? {
            // A null id, or a null from toModel, rejects the whole entry.
            val id = res.id?.toModel() ?: return null
            // exchangeName falls back to the id's exchange, while a missing symbolTitle returns
            // null from inside the constructor call; the other fields are copied through and may
            // stay null.
            return InstrumentSearchModel(
                id = id,
                exchangeName = res.exchangeName ?: id.exchange,
                symbolTitle = res.symbolTitle ?: return null,
                symbolSubtitle = res.symbolSubtitle,
                firstCur = res.firstCur,
                secondCur = res.secondCur,
                currentPrice = res.currentPrice,
                volume = res.volume
            )
        }
    }
}
