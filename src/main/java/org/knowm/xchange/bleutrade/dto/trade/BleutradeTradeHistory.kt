package org.knowm.xchange.bleutrade.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Unlike BleutradeTrade, unknown JSON keys are not ignored here unless the mapper is set to allow
 * them. Exchange and Type are non-null, so a record missing either cannot be built; every other
 * field may be absent. Quantities and price use BigDecimal to keep the exact decimal text.
 */
data class BleutradeTradeHistory(
    /**
     * OrderID
     *
     * @return
     */
    @param:JsonProperty("OrderID") val orderID: Long?,
    /**
     * Exchange Name
     *
     * @return
     */
    @param:JsonProperty("Exchange") val exchange: String,
    /**
     * Order Quantity
     *
     * @return
     */
    @param:JsonProperty("Quantity") val quantity: BigDecimal?,
    /**
     * Quantity remaining
     *
     * @return
     */
    @param:JsonProperty("QuantityRemaining") val quantityRemaining: BigDecimal?,
    /**
     * QuantityBaseTraded
     *
     * @return
     */
    @param:JsonProperty("QuantityBaseTraded") val quantityBaseTraded: BigDecimal?,
    /**
     * Order Type
     *
     * @return
     */
    @param:JsonProperty("Type") val type: String,
    /**
     * Order Status
     *
     * @return
     */
    @param:JsonProperty("Status") val status: String?,
    /**
     * Creation Date
     *
     * @return
     */
    @param:JsonProperty("Created") val created: String?,
    /**
     * Order Price
     *
     * @return
     */
    @param:JsonProperty("Price") val price: BigDecimal?,
    /**
     * Order Comments
     *
     * @return
     */
    @param:JsonProperty("Comments") val comments: String?
)
