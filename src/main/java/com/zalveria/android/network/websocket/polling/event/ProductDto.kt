/*
 * Plain holder pairing a product id with its ProductType, both nullable and keyed "id" and "type".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ProductType

@JsonClass(generateAdapter = true)
data class ProductDto(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: ProductType?
)
