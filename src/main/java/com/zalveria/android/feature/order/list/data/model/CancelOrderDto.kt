/*
 * Moshi-serialized description of the order to cancel, sent inside a CancelOrderRequest under
 * short JSON keys.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide

/**
 * Only id is non-null; exchange, symbol and side may be null.
 */
@JsonClass(generateAdapter = true)
internal data class CancelOrderDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "ex")
    val exchange: String?,
    @Json(name = "sym")
    val symbol: String?,
    @Json(name = "sd")
    val side: OrderSide?,
)
