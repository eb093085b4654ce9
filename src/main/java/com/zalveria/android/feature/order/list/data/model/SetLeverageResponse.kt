/*
 * Response model in which code is required and responseId and message may be null; all three
 * override ErrorEvent members and are passed to ErrorEvent along with "setLeverageRes".
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
internal data class SetLeverageResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
) : ErrorEvent("setLeverageRes", responseId, code, message)
