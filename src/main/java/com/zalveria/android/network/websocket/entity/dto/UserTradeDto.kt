package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import unnamed.q04
import unnamed.s04

/**
 * UserTradeDtoJsonAdapter reads and writes this class using the short keys below. A key added here
 * also needs a matching entry in its options list, its read branch and its write calls.
 */
@s04(generateAdapter = true)
data class UserTradeDto(
    @q04(name = "tid") val tradeId: String?,
    @q04(name = "oid") val orderId: String?,
    @q04(name = "ex") val exchange: String?,
    @q04(name = "exchangeName") val exchangeName: String?,
    @q04(name = "sym") val symbol: String?,
    @q04(name = "symbolName") val symbolName: String?,
    @q04(name = "pricePrecision") val pricePrecision: Int?,
    @q04(name = "sizePrecision") val sizePrecision: Int?,
    @q04(name = "amt") val amount: BigDecimal?,
    @q04(name = "type") val type: OrderType?,
    @q04(name = "sd") val side: OrderSide?,
    @q04(name = "px") val price: BigDecimal?,
    @q04(name = "t") val time: Date?,
    @q04(name = "tot") val total: BigDecimal?,
    @q04(name = "feeRate") val feeRate: BigDecimal?,
    @q04(name = "feeCost") val feeCost: BigDecimal?,
)
