/*
 * Carries one position as read from JSON. Jackson binds each constructor parameter to the key
 * named in its @JsonProperty, and every field is nullable, so an absent key leaves that field
 * null.
 */
package org.knowm.xchange.deribit.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * As a data class, its equality, hashCode and copy use all nineteen fields. BigDecimal equality
 * also compares scale, so two positions whose sizes are 1.0 and 1.00 are unequal.
 */
data class DeribitPosition(
    @JsonProperty("instrument") val instrument: String?,
    @JsonProperty("kind") val kind: String?,
    @JsonProperty("size") val size: BigDecimal?,
    @JsonProperty("amount") val amount: BigDecimal?,
    @JsonProperty("averagePrice") val averagePrice: BigDecimal?,
    @JsonProperty("direction") val direction: String?,
    @JsonProperty("sizeBtc") val sizeBtc: BigDecimal?,
    @JsonProperty("sizeCurrency") val sizeCurrency: BigDecimal?,
    @JsonProperty("floatingPl") val floatingPl: BigDecimal?,
    @JsonProperty("realizedPl") val realizedPl: BigDecimal?,
    @JsonProperty("estLiqPrice") val estLiqPrice: BigDecimal?,
    @JsonProperty("markPrice") val markPrice: BigDecimal?,
    @JsonProperty("indexPrice") val indexPrice: BigDecimal?,
    @JsonProperty("maintenanceMargin") val maintenanceMargin: BigDecimal?,
    @JsonProperty("initialMargin") val initialMargin: BigDecimal?,
    @JsonProperty("settlementPrice") val settlementPrice: BigDecimal?,
    @JsonProperty("delta") val delta: BigDecimal?,
    @JsonProperty("openOrderMargin") val openOrderMargin: BigDecimal?,
    @JsonProperty("profitLoss") val profitLoss: BigDecimal?
)
