/*
 * Models the payment URL response: an optional paymentUrl plus responseId, code and message, which
 * are overridden and also handed to the ErrorEvent constructor with a fixed name.
 */
package com.zalveria.android.feature.wallet.topup.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class BuildPaymentUrlResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String?,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "paymentUrl")
    val paymentUrl: String?
)  : ErrorEvent("buildPaymentUrlRes", responseId, code, message)
