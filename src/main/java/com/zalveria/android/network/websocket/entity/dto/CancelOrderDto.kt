/*
 * Moshi DTO naming an order to cancel by id, symbol and side under the keys id, sym and sd. Every
 * field may be null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide

@JsonClass(generateAdapter = true)
data class CancelOrderDto(

    @Json(name = ID)
    val id: String?,

    @Json(name = SYMBOL)
    val symbol: String?,

    /** Order side. */
    @Json(name = SIDE)
    val side: OrderSide?,
) {
    companion object {
        private const val ID = "id"
        private const val SYMBOL = "sym"
        private const val SIDE = "sd"
    }
}
