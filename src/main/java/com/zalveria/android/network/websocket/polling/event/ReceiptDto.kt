package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A DTO object representing a single purchase receipt with a corresponding signature.
 *
 * @property purchase Purchase receipt
 * @property signature Signature of the receipt
 */
@JsonClass(generateAdapter = true)
data class ReceiptDto(
    @Json(name = "prh")
    val purchase: String?,
    @Json(name = "sgn")
    val signature: String?
)
