/*
 * Holds the decoded payload of an order placement: a nullable id read from "id" and a nullable
 * alert read from "alert".
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlaceFormOrderResponseDto(
    @Json(name = "id")
    val orderId: String?,
    @Json(name = "alert")
    val alertResponse: PlaceOrderAlertResponseDto?,
)
