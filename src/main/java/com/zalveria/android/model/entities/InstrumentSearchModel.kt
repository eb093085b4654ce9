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

        /**
         * Returns null when the DTO has no id or no symbol title, so callers can drop unusable
         * rows; a missing exchange name falls back to the exchange carried by the id.
         */
        fun createFrom(res: InstrumentDto): InstrumentSearchModel? {
            val id = res.a?.toModel() ?: return null
            return InstrumentSearchModel(
                id = id,
                exchangeName = res.b ?: id.exchange,
                symbolTitle = res.c ?: return null,
                symbolSubtitle = res.d,
                firstCur = res.e,
                secondCur = res.f,
                currentPrice = res.r,
                volume = res.q
            )
        }
    }
}
