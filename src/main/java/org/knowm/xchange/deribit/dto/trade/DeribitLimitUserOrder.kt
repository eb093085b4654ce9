/*
 * Holds one user order as read from JSON by Jackson, with each constructor parameter bound to the
 * key named in its JsonProperty annotation. Being a data class, it gets value equality, copy and
 * toString from these properties.
 */
package org.knowm.xchange.deribit.dto.trade

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Unknown keys are skipped, so extra response fields don't fail parsing; only instrument and
 * lastUpdate are non-nullable, price is a String while other amounts are BigDecimal, and max_show
 * is the one snake_case key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DeribitLimitUserOrder(
        @JsonProperty("orderId") val orderId: String?,
        @JsonProperty("type") val type: String?,
        @JsonProperty("instrument") val instrument: String,
        @JsonProperty("direction") val direction: String?,
        @JsonProperty("price") val price: String?,
        @JsonProperty("stopPx") val stopPx: BigDecimal?,
        @JsonProperty("label") val label: String?,
        @JsonProperty("execInst") val execInst: String?,
        @JsonProperty("amount") val amount: BigDecimal?,
        @JsonProperty("quantity") val quantity: BigDecimal?,
        @JsonProperty("filledQuantity") val filledQuantity: BigDecimal?,
        @JsonProperty("avgPrice") val avgPrice: BigDecimal?,
        @JsonProperty("commission") val commission: BigDecimal?,
        @JsonProperty("created") val created: BigDecimal?,
        @JsonProperty("lastUpdate") val lastUpdate: Long,
        @JsonProperty("triggered") val triggered: Boolean?,
        @JsonProperty("state") val state: String?,
        @JsonProperty("postOnly") val postOnly: Boolean?,
        @JsonProperty("reduceOnly") val reduceOnly: Boolean?,
        @JsonProperty("api") val api: Boolean?,
        @JsonProperty("max_show") val maxShow: Int?,
        @JsonProperty("maxShowAmount") val maxShowAmount: BigDecimal?,
        @JsonProperty("adv") val adv: String?
)
