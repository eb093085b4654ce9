/*
 * Response event with a required responseId and code and an optional message and AlertDto; the
 * first three override ErrorEvent members and are also passed to its constructor together with
 * "crtAlRes".
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
internal data class CreateAlertResponse(

    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?,

    @Json(name = "al")
    val alert: AlertDto?,

) : ErrorEvent("crtAlRes", responseId, code, message)
