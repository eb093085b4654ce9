/*
 * Describes one purchase: a product id, its provider and product type as enums, and purchase and
 * expiration dates, all nullable so partial records from the server still parse.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import java.util.Date

@JsonClass(generateAdapter = true)
data class PurchaseDto(
    @Json(name = "id")
    val productId: String?,
    @Json(name = "bp")
    val provider: PurchaseProvider?,
    @Json(name = "pt")
    val type: ProductType?,
    @Json(name = "pd")
    val purchaseDate: Date?,
    @Json(name = "ed")
    val expirationDate: Date?,
)
