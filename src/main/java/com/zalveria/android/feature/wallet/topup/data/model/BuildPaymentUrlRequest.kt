/*
 * Models the payment URL request body as a token plus a nested Data object, passing a fixed event
 * name and null to the superclass.
 */
package com.zalveria.android.feature.wallet.topup.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class BuildPaymentUrlRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "data")
    val data: Data
) : AbstractResponseEvent("buildPaymentUrlReq", null) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "credentialID")
        val xid: UUID,
        @Json(name = "redirectUrl")
        val redirectUrl: String,
    )
}
