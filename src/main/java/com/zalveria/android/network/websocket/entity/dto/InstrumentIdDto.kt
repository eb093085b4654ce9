/*
 * Identifies an instrument by exchange and symbol, both nullable, serialized under the keys ex and
 * sym.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstrumentIdDto(
    @Json(name = "ex") val exchange: String?,
    @Json(name = "sym") val symbol: String?,
) {
    override fun toString(): String {
        return "InstrumentIdDto(exchange=$exchange, symbol=$symbol)"
    }
}
