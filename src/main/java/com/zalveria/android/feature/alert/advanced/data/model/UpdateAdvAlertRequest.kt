/*
 * Request payload that carries a token and an AdvAlertDto under "data". It is tagged with the
 * event name "updateAlertReq" and has no response id at construction.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class UpdateAdvAlertRequest(
    @Json(name = "token") val token: String,
    @Json(name = "data") val alert: AdvAlertDto
) : AbstractResponseEvent("updateAlertReq", null)
