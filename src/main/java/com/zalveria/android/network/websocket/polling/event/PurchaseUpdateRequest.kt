/*
 * Request with a token, a PurchaseProvider under "prv" and a list of ReceiptDto under "prhs", all
 * declared non-null unlike the other DTOs, passing "addRcptReq" to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.PurchaseProvider
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class PurchaseUpdateRequest(
    @Json(name = "token") val token: String,
    @Json(name = "prv") val provider: PurchaseProvider,
    @Json(name = "prhs") val receipts: List<ReceiptDto>
) : AbstractResponseEvent("addRcptReq")
