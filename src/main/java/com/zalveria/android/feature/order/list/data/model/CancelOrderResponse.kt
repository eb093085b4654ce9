/*
 * Moshi-parsed reply to a cancel request; its response id, code and message override ErrorEvent's
 * properties and are also passed to its constructor with the name cancelOrderRes.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

/**
 * orderModel is nullable, so a reply with only a code and message still parses.
 */
@JsonClass(generateAdapter = true)
internal data class CancelOrderResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "orderModel")
    val order: CancelOrderResultDto?,
) : ErrorEvent("cancelOrderRes", responseId, code, message)
