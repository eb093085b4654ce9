/*
 * Describes the JSON payload of numeric filter boundaries for coin metrics as nested Moshi data
 * classes whose adapters are generated at build time. The root object holds one configuration per
 * metric, and each configuration holds its overall minimum and maximum plus a list of ranges.
 * Every property is nullable, so an absent key parses to null rather than failing.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The whole payload sits under the "boundaries" key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class FilterBoundariesDto(
    @Json(name = "boundaries")
    val list: BoundariesList?,
) {
    /**
     * Each metric property reads the JSON key of the same name, and a metric missing from the
     * response stays null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class BoundariesList(
        @Json(name = "rank")
        val rank: Config?,
        @Json(name = "price")
        val price: Config?,
        @Json(name = "change24h")
        val change24h: Config?,
        @Json(name = "change7d")
        val change7d: Config?,
        @Json(name = "change30d")
        val change30d: Config?,
        @Json(name = "change60d")
        val change60d: Config?,
        @Json(name = "change90d")
        val change90d: Config?,
        @Json(name = "change1y")
        val change1y: Config?,
        @Json(name = "marketCapDominance")
        val marketCapDominance: Config?,
        @Json(name = "volume24h")
        val volume24h: Config?,
        @Json(name = "marketCap")
        val marketCap: Config?,
        @Json(name = "fullyDilutedMarketCap")
        val fullyDilutedMarketCap: Config?,
        @Json(name = "circulatingSupply")
        val circulatingSupply: Config?,
        @Json(name = "totalSupply")
        val totalSupply: Config?,
        @Json(name = "maxSupply")
        val maxSupply: Config?,
    ) {
        /**
         * The JSON "ranges" array is exposed as boundaries, next to the metric's own min and max.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Config(
            @Json(name = "ranges")
            val boundaries: List<Range>?,
            @Json(name = "max")
            val max: BigDecimal?,
            @Json(name = "min")
            val min: BigDecimal?,
        ) {
            /**
             * Either bound may be null, which leaves that side of the range open.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class Range(
                @Json(name = "max")
                val max: BigDecimal?,
                @Json(name = "min")
                val min: BigDecimal?,
            )
        }
    }
}
