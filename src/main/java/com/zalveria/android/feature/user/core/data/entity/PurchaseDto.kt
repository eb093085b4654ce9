/*
 * Holds one purchase record read from short JSON keys: product id, purchase provider, product
 * type, and purchase and expiration dates. Every field is nullable, so a missing key needs no
 * default.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import java.util.Date

@JsonClass(generateAdapter = true)
data class PurchaseDto(
    @Json(name = "id") val productId: String?,
    @Json(name = "bp") val provider: PurchaseProvider?,
    @Json(name = "pt") val type: ProductType?,
    @Json(name = "pd") val purchaseDate: Date?,
    @Json(name = "ed") val expirationDate: Date?,
)
