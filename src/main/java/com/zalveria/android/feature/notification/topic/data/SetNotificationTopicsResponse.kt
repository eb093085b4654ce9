/*
 * Event named setNotificationTopicsRes with a required responseId and code and an optional
 * message, which override ErrorEvent's properties and are also passed to its constructor.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class SetNotificationTopicsResponse constructor(
  @Json(name = "responseId") override val responseId: String,
  @Json(name = "code") override val code: String,
  @Json(name = "message") override val message: String?,
) : ErrorEvent(
    eventName = "setNotificationTopicsRes",
    responseId = responseId,
    code = code,
    message = message
)
