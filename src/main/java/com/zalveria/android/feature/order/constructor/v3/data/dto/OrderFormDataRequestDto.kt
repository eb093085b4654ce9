/*
 * Describes a request body for order-form data. Exchange, symbol and source are renamed to the
 * JSON keys ex, sym and orderFormSource, and values maps string keys to values of any type.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class OrderFormDataRequestDto(
    @Json(name = "ex")
    val exchange: String,
    @Json(name = "sym")
    val symbol: String,
    @Json(name = "orderFormSource")
    val source: String,
    val version: Int,
    val values: Map<String, Any>,
    val oldField: String?,
    val oldValue: Any?,
    val initialPrice: BigDecimal?
)
