package unnamed

import com.zalveria.android.model.enums.Currency
import io.reactivex.Single
import java.math.BigDecimal

/**
 * A coin's details from the coins API (v2/coins/details), with their values formatted in the asked
 * currency.
 */
interface CoinDetailsRepository {
    fun loadDetails(coinId: Long, currency: Currency): Single<CoinDetails>
}

/** A category that a coin belongs to. */
data class CoinCategory(val categoryId: String, val categoryName: String)

/** A sector that a coin belongs to. */
data class CoinSector(val sectorId: String, val sectorName: String)

/** The coin's highs and lows over 24 hours, 7 and 30 days, each raw and formatted. */
data class PriceChangeModel(
    val high24h: BigDecimal?,
    val high24hFormatted: CharSequence,
    val high30d: BigDecimal?,
    val high30dFormatted: CharSequence,
    val high7d: BigDecimal?,
    val high7dFormatted: CharSequence,
    val low24h: BigDecimal?,
    val low24hFormatted: CharSequence,
    val low30d: BigDecimal?,
    val low30dFormatted: CharSequence,
    val low7d: BigDecimal?,
    val low7dFormatted: CharSequence,
)

/** The coin's price change in percent over each period, raw and formatted. */
data class PriceChangePercentModel(
    val percent24h: BigDecimal?,
    val percent24hFormatted: CharSequence,
    val percent7d: BigDecimal?,
    val percent7dFormatted: CharSequence,
    val percent30d: BigDecimal?,
    val percent30dFormatted: CharSequence,
    val percent60d: BigDecimal?,
    val percent60dFormatted: CharSequence,
    val percent90d: BigDecimal?,
    val percent90dFormatted: CharSequence,
    val percent1y: BigDecimal?,
    val percent1yFormatted: CharSequence,
)
