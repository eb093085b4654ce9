/*
 * A request holding a token and an alert under the JSON name data; it passes createAlertReq and
 * null to AbstractResponseEvent.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class CreateAdvAlertRequest(
    @Json(name = "token") val token: String,
    @Json(name = "data") val alert: AdvAlertDto
) : AbstractResponseEvent("createAlertReq", null)
