/*
 * Wraps a nullable list of trade DTOs and converts it to a TradeList.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.UUID
import unnamed.TradeList

@Keep
@JsonClass(generateAdapter = true)
data class TradesDto(
    val trades: List<TradeDto>?
) {
    /**
     * Each DTO is converted with the same xid, and any DTO that yields null is dropped. For
     * example, three DTOs with one null result give two trades, while a null trades list stays
     * null.
     */
    fun toModel(
        xid: UUID,
        instrumentId: InstrumentId?,
        decimalFormatter: DecimalFormatter,
        dateFormatter: DateFormatter
    ): TradeList = TradeList(
        xid,
        instrumentId,
        trades?.mapNotNull { dto: TradeDto ->
            dto.toModel(decimalFormatter, dateFormatter, xid)
        }
    )
}
