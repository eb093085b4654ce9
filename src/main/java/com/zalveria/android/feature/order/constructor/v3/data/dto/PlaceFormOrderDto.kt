/*
 * Order placement payload from a form, serialized under short JSON keys such as "ex" and "sd";
 * every property is non-null, so each key is required.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide

@JsonClass(generateAdapter = true)
data class PlaceFormOrderDto(
    @param:Json(name = "ex") val exchange: String,
    @param:Json(name = "sym") val symbol: String,
    @param:Json(name = "orderFormSource") val source: String,
    @param:Json(name = "values") val formValues: Map<String, Any>,
    @param:Json(name = "sd") val orderSide: OrderSide
)
