/*
 * Order details returned in a cancel response under orderModel, using the same short keys as
 * CancelOrderDto.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide

/**
 * Every field is nullable, so partial order data still parses.
 */
@JsonClass(generateAdapter = true)
internal data class CancelOrderResultDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "sym")
    val symbol: String?,
    @Json(name = "sd")
    val side: OrderSide?,
)
