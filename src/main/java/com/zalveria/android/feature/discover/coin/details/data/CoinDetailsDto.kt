/*
 * Describes the JSON of one coin's details for Moshi to decode through generated adapters, with
 * nested classes for grouped sub-objects. Every field is nullable, so a missing or null key
 * becomes null instead of failing the whole decode. Amounts and supplies are typed BigDecimal
 * rather than a floating type. @Keep stops code shrinking from removing or renaming these classes.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@Keep
@JsonClass(generateAdapter = true)
data class CoinDetailsDto(
    @Json(name = "availableInTT") val availableInTT: Boolean?,
    @Json(name = "categories") val categories: List<Category>?,
    @Json(name = "circulatingSupply") val circulatingSupply: BigDecimal?,
    @Json(name = "selfReportedCirculatingSupply") val selfReportedCirculatingSupply: BigDecimal?,
    @Json(name = "code") val code: String?,
    @Json(name = "desc") val desc: String?,
    @Json(name = "fullyDilutedMarketCap") val fullyDilutedMarketCap: BigDecimal?,
    @Json(name = "iconUrl") val iconUrl: String?,
    @Json(name = "marketCap") val marketCap: BigDecimal?,
    @Json(name = "marketCapDominance") val marketCapDominance: BigDecimal?,
    @Json(name = "selfReportedMarketCap") val selfReportedMarketCap: BigDecimal?,
    @Json(name = "maxSupply") val maxSupply: BigDecimal?,
    @Json(name = "name") val name: String?,
    @Json(name = "price") val price: BigDecimal?,
    @Json(name = "priceChange") val priceChange: PriceChange?,
    @Json(name = "priceChangePercent") val priceChangePercent: PriceChangePercent?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "sectors") val sectors: List<Sector>?,
    @Json(name = "totalSupply") val totalSupply: BigDecimal?,
    @Json(name = "ttInstrument") val ttInstrument: TtInstrument?,
    @Json(name = "volume") val volume: BigDecimal?
) {
    /**
     * Category and Sector share the same shape but are separate types, so either can change
     * without touching the other.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "id") val id: String?,
        @Json(name = "name") val name: String?
    )

    /**
     * Each window's high and low decode independently, so one may be present while the other is
     * null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class PriceChange(
        @Json(name = "high24h") val high24h: BigDecimal?,
        @Json(name = "high30d") val high30d: BigDecimal?,
        @Json(name = "high7d") val high7d: BigDecimal?,
        @Json(name = "low24h") val low24h: BigDecimal?,
        @Json(name = "low30d") val low30d: BigDecimal?,
        @Json(name = "low7d") val low7d: BigDecimal?
    )

    /**
     * Covers six windows, from 24 hours to one year, and each one can be null on its own.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class PriceChangePercent(
        @Json(name = "percent24h") val percent24h: BigDecimal?,
        @Json(name = "percent7d") val percent7d: BigDecimal?,
        @Json(name = "percent30d") val percent30d: BigDecimal?,
        @Json(name = "percent60d") val percent60d: BigDecimal?,
        @Json(name = "percent90d") val percent90d: BigDecimal?,
        @Json(name = "percent1y") val percent1y: BigDecimal?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Sector(
        @Json(name = "id") val id: String?,
        @Json(name = "name") val name: String?
    )

    /**
     * Both parts are nullable, so code that needs a full exchange and symbol pair must check each.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class TtInstrument(
        @Json(name = "exchange") val exchange: String?,
        @Json(name = "symbol") val symbol: String?
    )
}
