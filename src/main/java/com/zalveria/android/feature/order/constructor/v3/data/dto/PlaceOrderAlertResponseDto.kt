/*
 * Describes an alert attached to a placement result: a required code, an optional message and an
 * optional AlertDto read from the key "al".
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AlertDto

@JsonClass(generateAdapter = true)
internal data class PlaceOrderAlertResponseDto(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String?,
    @Json(name = "al")
    val alert: AlertDto?,
)
