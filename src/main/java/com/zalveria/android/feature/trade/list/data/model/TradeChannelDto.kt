/*
 * Describes a trade channel for Moshi. credentialID maps to a required UUID, while exchange,
 * symbol and since may be absent or null.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class TradeChannelDto(
    @Json(name = "credentialID") val xid: UUID,
    @Json(name = "exchange") val exchange: String?,
    @Json(name = "symbol") val symbolId: String?,
    @Json(name = "since") val sinceId: Long?,
)
