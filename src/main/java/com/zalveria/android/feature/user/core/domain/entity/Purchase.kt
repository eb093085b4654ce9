/*
 * Holds one purchase record as read from JSON, where only the product id and provider are
 * required, along with optional type, dates and display text.
 */
package com.zalveria.android.feature.user.core.domain.entity

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import java.util.Date

@JsonClass(generateAdapter = true)
data class Purchase(
    val productId: String,
    val provider: PurchaseProvider,
    val type: ProductType?,
    val purchaseDate: Date?,
    val expirationDate: Date?,
    val label: String? = null,
    val expirationFormatted: String? = null
) {
    companion object {
        /**
         * These are plain product id strings held in one list that every Purchase shares.
         */
        val LITE_SUBSCRIPTION_IDS = listOf(
            "com.zalveria.subs.lite.month",
            "com.zalveria.subs.lite.year"
        )
    }
}
