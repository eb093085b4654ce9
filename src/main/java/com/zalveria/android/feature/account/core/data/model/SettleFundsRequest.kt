/*
 * Models a settleFundsReq event holding a token and a nested Data payload. Data's xid is a UUID
 * serialized under the name credentialID, exchange is required and symbol is optional.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
@Keep
data class SettleFundsRequest(
    val token: String,
    val data: Data,
) : AbstractResponseEvent(eventName = "settleFundsReq") {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Data(
        @Json(name = "credentialID") val xid: UUID,
        val exchange: String,
        val symbol: String?,
    )
}
