/*
 * Holds one Quoine order as read from JSON. Each constructor parameter is bound to a snake_case
 * key through @param:JsonProperty, so Kotlin names may differ from the keys. Only side, status and
 * createdAt have non-nullable types. Every other field may be null.
 */
package org.knowm.xchange.quoine.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

/**
 * As a data class, its equality, hashCode, toString and copy cover all 22 constructor fields.
 */
data class QuoineOrderModel(
        @param:JsonProperty("id") val id: String?,
        @param:JsonProperty("order_type") val orderType: String?,
        @param:JsonProperty("quantity") val quantity: BigDecimal?,
        @param:JsonProperty("disc_quantity") val discQuantity: BigDecimal?,
        @param:JsonProperty("iceberg_total_quantity") val icebergTotalQuantity: BigDecimal?,
        @param:JsonProperty("side") val side: String,
        @param:JsonProperty("filled_quantity") val filledQuantity: BigDecimal?,
        @param:JsonProperty("price") val price: BigDecimal?,
        @param:JsonProperty("created_at") val createdAt: Long,
        @param:JsonProperty("updated_at") val updatedAt: Long?,
        @param:JsonProperty("status") val status: String,
        @param:JsonProperty("leverage_level") val leverageLevel: Int?,
        @param:JsonProperty("product_id") val productId: Int?,
        @param:JsonProperty("product_code") val productCode: String?,
        @param:JsonProperty("funding_currency") val fundingCurrency: String?,
        @param:JsonProperty("currency_pair_code") val currencyPairCode: String?,
        @param:JsonProperty("average_price") val averagePrice: BigDecimal?,
        @param:JsonProperty("target") val target: String?,
        @param:JsonProperty("order_fee") val orderFee: BigDecimal?,
        @param:JsonProperty("source_action") val sourceAction: String?,
        @param:JsonProperty("unwound_trade_id") val unwound_trade_id: Int?,
        @param:JsonProperty("trade_id") val tradeId: String?,

    )
