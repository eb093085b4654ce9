/*
 * Describes one exchange as received over the websocket, with each property mapped from a short
 * JSON key. Every top-level field is nullable, so an absent key becomes null instead of failing
 * the read.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ExchangeStatus
import com.zalveria.android.model.enums.ExchangeTag
import com.zalveria.android.model.enums.ExchangeType

@JsonClass(generateAdapter = true)
data class ExchangeDto(
    @Json(name = "n") val id: String?,
    @Json(name = "edn") val name: String?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "clst") val status: ExchangeStatus?,
    @Json(name = "url") val url: String?,
    @Json(name = "rurl") val referralUrl: String?,
    @Json(name = "tags") val tags: List<ExchangeTag>?,
    @Json(name = "trFeat") val features: List<String>?,
    @Json(name = "type") val type: ExchangeType?,
    @Json(name = "operationalExchanges") val operationalExchanges: List<OperationalExchangeDto>?,
) {
    /**
     * The only field, id, is non-null, so reading an operational exchange fails if its id is null
     * or missing.
     */
    @JsonClass(generateAdapter = true)
    data class OperationalExchangeDto(
        val id: String,
    )
}
