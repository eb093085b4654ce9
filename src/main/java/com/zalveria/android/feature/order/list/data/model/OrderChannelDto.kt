/*
 * Carries one order channel: a required credential UUID plus optional exchange and symbol strings,
 * each read and written under the key its @Json annotation names.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class OrderChannelDto(
    @Json(name = "credentialID") val xid: UUID,
    @Json(name = "exchange") val exchangeId: String?,
    @Json(name = "symbol") val symbolId: String?,
)
