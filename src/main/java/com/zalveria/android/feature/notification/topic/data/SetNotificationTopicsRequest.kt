/*
 * Event that carries a token, a device ID and topic settings, and is named
 * setNotificationTopicsReq through its base class; the Json annotations fix the wire keys.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class SetNotificationTopicsRequest constructor(
  @Json(name = "token") val token: String,
  @Json(name = "deviceID") val deviceId: String,
  @Json(name = "data") val `data`: NotificationTopicsData,
) : AbstractResponseEvent("setNotificationTopicsReq")
