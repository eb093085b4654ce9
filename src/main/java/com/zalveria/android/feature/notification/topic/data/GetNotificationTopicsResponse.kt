/*
 * Decodes the getNotificationTopicsRes event; responseId, code and message override the ErrorEvent
 * members and are also passed to its constructor.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

/**
 * message and data are nullable, so a response lacking either still decodes and callers must check
 * them before use.
 */
@JsonClass(generateAdapter = true)
data class GetNotificationTopicsResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "data")
    val data: NotificationTopicsData?
) : ErrorEvent(
    eventName = "getNotificationTopicsRes",
    responseId = responseId,
    code = code,
    message = message
)
