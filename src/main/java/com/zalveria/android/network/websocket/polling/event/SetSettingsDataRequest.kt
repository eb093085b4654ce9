/*
 * Request to store settings data, carrying a token, a required SettingsDataDto and an
 * ignoreVersion flag. It hands the event name "setStngsReq" and a null responseId to
 * AbstractResponseEvent, and SetSettingsDataRequestJsonAdapter can fill responseId in after
 * decoding.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SetSettingsDataRequest(
    @Json(name = "token")
    val token: String,

    @Json(name = "data")
    val data: SettingsDataDto,

    @Json(name = "ignoreVersion")
    val ignoreVersion: Boolean
) : AbstractResponseEvent("setStngsReq", responseId = null)
