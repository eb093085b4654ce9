/*
 * Defines the value shapes a discover filter can carry; each one implements DiscoverFilterValues
 * and gets its own generated Moshi adapter.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import unnamed.DiscoverFilterValues

// Groups the value variants a discover filter can carry.
object DiscoverFilterValuesDto {

    @JsonClass(generateAdapter = true)
    data class CurrencyNumber(
        val currency: String,
        val above: BigDecimal?,
        val below: BigDecimal?,
    ) : DiscoverFilterValues

    /**
     * Has no fields, so it is serialized as an empty JSON object.
     */
    @JsonClass(generateAdapter = true)
    class Flag : DiscoverFilterValues

    @JsonClass(generateAdapter = true)
    data class List(
        val values: kotlin.collections.List<String>,
    ) : DiscoverFilterValues

    /**
     * Either bound may be null, so a value may set only above, only below, or neither.
     */
    @JsonClass(generateAdapter = true)
    data class Number(
        val above: BigDecimal?,
        val below: BigDecimal?,
    ) : DiscoverFilterValues

    @JsonClass(generateAdapter = true)
    data class PercentNumber(
        val above: BigDecimal?,
        val below: BigDecimal?,
    ) : DiscoverFilterValues
}
