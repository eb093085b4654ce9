package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.PositionSide
import java.math.BigDecimal
import unnamed.q04

/**
 * Every field is nullable, so a payload that omits a key still builds a PositionDto with that
 * field set to null. Each annotation maps the short wire key, such as "opx" or "stplss", to the
 * readable property name. Renaming a property leaves the wire format unchanged.
 */
data class PositionDto(
    @q04(name = "ex") val exchangeId: String?,
    @q04(name = "exchangeName") val exchangeName: String?,
    @q04(name = "sym") val symbolId: String?,
    @q04(name = "symbolName") val symbolName: String?,
    @q04(name = "oid") val orderId: String?,
    @q04(name = "posId") val positionId: String?,
    @q04(name = "ostt") val status: String?,
    @q04(name = "sd") val side: PositionSide?,
    @q04(name = "ot") val openTimestamp: Long?,
    @q04(name = "ct") val closeTimestamp: Long?,
    @q04(name = "opx") val openPrice: BigDecimal?,
    @q04(name = "cpx") val closePrice: BigDecimal?,
    @q04(name = "oamt") val openAmount: BigDecimal?,
    @q04(name = "clamt") val closeAmount: BigDecimal?,
    @q04(name = "lvg") val leverage: BigDecimal?,
    @q04(name = "tkprft") val takeProfit: BigDecimal?,
    @q04(name = "stplss") val stopLoss: BigDecimal?,
    @q04(name = "prlss") val profitLoss: BigDecimal?,
    @q04(name = "sizePrecision") val sizePrecision: Int?,
    @q04(name = "pricePrecision") val pricePrecision: Int?,
)
