/*
 * Describes one purchase with a Moshi-generated adapter, and converts network PurchaseDto values,
 * dropping any DTO that lacks a product id or provider.
 */
package com.zalveria.android.domain.user.entity

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import com.zalveria.android.network.websocket.polling.event.PurchaseDto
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
		val liteSubscriptionIds = listOf(
			"com.zalveria.subs.lite.month",
			"com.zalveria.subs.lite.year"
		)

		/**
		 * Returns null when productId or provider is missing, because the early return inside the
		 * argument list stops construction; type and dates pass through unchanged, while label and
		 * expirationFormatted keep their null defaults.
		 */
		fun fromDto(dto: PurchaseDto): Purchase? {
			return Purchase(
				productId = dto.productId ?: return null,
				provider = dto.provider ?: return null,
				type = dto.type,
				purchaseDate = dto.purchaseDate,
				expirationDate = dto.expirationDate
			)
		}
	}
}
