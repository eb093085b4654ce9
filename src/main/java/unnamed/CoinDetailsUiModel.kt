/*
 * Holds the display data for one coin. Each numeric figure appears twice: as a nullable BigDecimal
 * raw value and as ready-made display text. Callers can therefore render the text directly and
 * keep the numbers for any logic.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

/**
 * Every formatted field except priceChangePercentFormatted is non-null, so whoever builds this
 * must supply text even when the matching raw value is null. As a data class, equality and copy()
 * cover all fields, including both lists and chartScale.
 */
data class CoinDetailsUiModel(
    val code: String,
    val name: String?,
    val description: String?,
    val iconUrl: String?,
    val instrument: InstrumentId?,
    val price: BigDecimal?,
    val priceFormatted: CharSequence,
    val priceChangePercent: BigDecimal?,
    val priceChangePercentFormatted: CharSequence?,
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
    val categories: List<CoinCategory>,
    val sectors: List<CoinSector>,
    val chartScale: ChangeFilter,
)
