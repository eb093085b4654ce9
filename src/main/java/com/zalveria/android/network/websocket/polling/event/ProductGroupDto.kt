/*
 * Plain holder for a group id and its list of ProductDto entries, both nullable.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGroupDto(
    @Json(name = "groupId") val groupId: String?,
    @Json(name = "products") val products: List<ProductDto>?
)
