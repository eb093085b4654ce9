/*
 * Builds the getNotificationTopicsReq event that carries a token and a device id.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

/**
 * Moshi writes deviceId under the key deviceID, so the JSON name differs from the property name.
 */
@JsonClass(generateAdapter = true)
data class GetNotificationTopicsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "deviceID") val deviceId: String
) : AbstractResponseEvent(
    eventName = "getNotificationTopicsReq"
)
