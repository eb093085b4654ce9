/*
 * Holds one coin's market data. Each raw figure is a nullable BigDecimal or Int and is paired with
 * display text. Identity fields, price change models and category and sector lists sit alongside.
 * As a data class, its equality, hashing and copy cover every property.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

/**
 * Each formatted field is non-null while its raw counterpart may be null, so display text exists
 * even when the number is absent.
 */
data class CoinDetails(
    val code: String,
    val name: String?,
    val description: String?,
    val iconUrl: String?,
    val instrument: InstrumentId?,
    val fullyDilutedMarketCap: BigDecimal?,
    val fullyDilutedMarketCapFormatted: CharSequence,
    val rank: Int?,
    val rankFormatted: String,
    val marketCapDominance: BigDecimal?,
    val marketCapDominanceFormatted: String,
    val circulatingSupply: BigDecimal?,
    val circulatingSupplyFormatted: CharSequence,
    val selfReportedCirculatingSupply: BigDecimal?,
    val selfReportedCirculatingSupplyFormatted: CharSequence,
    val totalSupply: BigDecimal?,
    val totalSupplyFormatted: CharSequence,
    val marketCap: BigDecimal?,
    val marketCapFormatted: CharSequence,
    val selfReportedMarketCap: BigDecimal?,
    val selfReportedMarketCapFormatted: CharSequence,
    val volume: BigDecimal?,
    val volumeFormatted: CharSequence,
    val maxSupply: BigDecimal?,
    val maxSupplyFormatted: CharSequence,
    val priceFormatted: CharSequence,
    val price: BigDecimal?,
    val priceChange: PriceChangeModel,
    val priceChangePercent: PriceChangePercentModel,
    val categories: List<CoinCategory>,
    val sectors: List<CoinSector>,
)
