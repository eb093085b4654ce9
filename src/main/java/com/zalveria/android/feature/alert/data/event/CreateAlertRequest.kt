/*
 * Request carrying a token and an AlertDto under keys "token" and "al", passing the fixed string
 * "crtAlReq" to AbstractResponseEvent, with its adapter generated by Moshi codegen.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
internal data class CreateAlertRequest(

    @Json(name = "token")
    val token: String,

    @Json(name = "al")
    val alert: AlertDto,

) : AbstractResponseEvent("crtAlReq")
