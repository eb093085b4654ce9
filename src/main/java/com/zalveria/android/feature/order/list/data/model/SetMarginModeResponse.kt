/*
 * Models the setMarginModeRes reply, where code is required and responseId and message may be
 * null. All three are overrides and are forwarded to ErrorEvent.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class SetMarginModeResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
) : ErrorEvent("setMarginModeRes", responseId, code, message)
