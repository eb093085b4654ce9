/*
 * Defines the outgoing request that updates one alert. It pairs a token with an AlertDto under key
 * al and passes a null responseId to AbstractResponseEvent.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class UpdateAlertRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "al")
    val alert: AlertDto,
) : AbstractResponseEvent(eventName = "updAlReq", responseId = null)
