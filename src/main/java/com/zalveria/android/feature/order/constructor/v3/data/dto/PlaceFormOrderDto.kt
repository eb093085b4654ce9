package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide

@JsonClass(generateAdapter = true)
data class PlaceFormOrderDto(
    @param:Json("ex") val exchange: String,
    @param:Json("sym") val symbol: String,
    @param:Json("orderFormSource") val source: String,
    @param:Json("values") val formValues: Map<String, Any>,
    @param:Json("sd") val orderSide: OrderSide
)
