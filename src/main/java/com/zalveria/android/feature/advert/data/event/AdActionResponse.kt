/*
 * Models the outcome of an ad action as an error event tagged "adActionRes", passing its required
 * responseId and code and optional message to the base.
 */
package com.zalveria.android.feature.advert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class AdActionResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
) : ErrorEvent(
    "adActionRes",
    responseId,
    code,
    message,
)
