/*
 * Loads a coin's details from the coin API and turns the response into the domain CoinDetails,
 * pairing each numeric figure with its display text. loadDetails maps the API Single through
 * detailsOf, and a response without a code makes that Single fail. detailsOf relies on small
 * formatting helpers: compact for shortened figures, withCurrency to add the currency, and percent
 * and amount for the price-change tables. Every missing number becomes an empty string next to its
 * null value.
 */
package com.zalveria.android.feature.discover.coin.details.data

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import io.reactivex.Single
import java.math.BigDecimal
import unnamed.CoinApi
import unnamed.CoinCategory
import unnamed.CoinDetails
import unnamed.CoinDetailsRepository
import unnamed.CoinSector
import unnamed.PriceChangeModel
import unnamed.PriceChangePercentModel
import unnamed.formatDecimal
import unnamed.formatPrice

/**
 * Keeps no state beyond the API and the two formatters, so each call is independent of the others.
 */
class FilterBoundariesRepository(
  private val apiService: CoinApi,
  private val decimalFormatter: DecimalFormatter,
  private val currencyFormatter: CurrencyFormatter,
) : CoinDetailsRepository {

  /** The details in [currency] (DispatchingFunction case 28 maps the answer); a coin without a code is an invalid response. */
  override fun loadDetails(coinId: Long, currency: Currency): Single<CoinDetails> =
    apiService.getCoinDetails(coinId, currency.code).map { dto ->
      detailsOf(dto, currency) ?: throw IllegalStateException("Invalid response")
    }

  /**
   * Shortened form with grouping allowed and spans for rich text; used directly for supply figures
   * and, before withCurrency, for money figures.
   */
  private fun compact(value: BigDecimal): CharSequence =
    decimalFormatter.formatShortened(value, allowGrouping = true, richTextMethod = RichTextMethod.Spannable)

  private fun CharSequence.withCurrency(currency: Currency): CharSequence =
    currencyFormatter.format(this, currency, RichTextMethod.Spannable)

  /**
   * Two decimal places and a percent sign; null gives an empty string, so the text slot is never
   * null.
   */
  private fun percent(value: BigDecimal?): CharSequence = value?.let { "${decimalFormatter.formatDecimal(it, 2)}%" } ?: ""

  /**
   * Called without a digit count, unlike percent; null likewise gives an empty string.
   */
  private fun amount(value: BigDecimal?): CharSequence = value?.let { decimalFormatter.formatDecimal(it) } ?: ""

  private fun detailsOf(dto: CoinDetailsDto, currency: Currency): CoinDetails? {
    // Returning null here is what makes loadDetails throw, and every other field may be missing;
    // the icon URL has every "64x64" replaced, so a path like .../64x64/1.png becomes
    // .../200x200/1.png.
    val code = dto.code ?: return null
    // The larger icon variant.
    val iconUrl = dto.iconUrl?.replace("64x64", "200x200", false)
    // Only an instrument with both its exchange and its symbol.
    val instrumentId = dto.ttInstrument?.let { instrument ->
      instrument.exchange?.let { exchange -> instrument.symbol?.let { symbol -> InstrumentId(exchange, symbol) } }
    }
    // Either group may be absent, and then every entry of its model gets a null value and empty
    // text.
    val priceChange = dto.priceChange
    val priceChangePercent = dto.priceChangePercent
    // The arguments are positional, so their order must match the CoinDetails constructor, and
    // price is the only pair passed as text first and value second. Money figures get the currency
    // while supply figures and dominance do not, and rank shows as, for example, "#5".
    return CoinDetails(
      code,
      dto.name,
      dto.desc,
      iconUrl,
      instrumentId,
      dto.fullyDilutedMarketCap,
      dto.fullyDilutedMarketCap?.let { compact(it).withCurrency(currency) } ?: "",
      dto.rank,
      dto.rank?.let { "#$it" } ?: "",
      dto.marketCapDominance,
      dto.marketCapDominance?.let { "${decimalFormatter.formatDecimal(it, 2)}%" } ?: "",
      dto.circulatingSupply,
      dto.circulatingSupply?.let { compact(it) } ?: "",
      dto.selfReportedCirculatingSupply,
      dto.selfReportedCirculatingSupply?.let { compact(it) } ?: "",
      dto.totalSupply,
      dto.totalSupply?.let { compact(it) } ?: "",
      dto.marketCap,
      dto.marketCap?.let { compact(it).withCurrency(currency) } ?: "",
      dto.selfReportedMarketCap,
      dto.selfReportedMarketCap?.let { compact(it).withCurrency(currency) } ?: "",
      dto.volume,
      dto.volume?.let { compact(it).withCurrency(currency) } ?: "",
      dto.maxSupply,
      dto.maxSupply?.let { compact(it) } ?: "",
      dto.price?.let { decimalFormatter.formatPrice(it).withCurrency(currency) } ?: "",
      dto.price,
      PriceChangeModel(
        priceChange?.high24h, amount(priceChange?.high24h),
        priceChange?.high30d, amount(priceChange?.high30d),
        priceChange?.high7d, amount(priceChange?.high7d),
        priceChange?.low24h, amount(priceChange?.low24h),
        priceChange?.low30d, amount(priceChange?.low30d),
        priceChange?.low7d, amount(priceChange?.low7d),
      ),
      PriceChangePercentModel(
        priceChangePercent?.percent24h, percent(priceChangePercent?.percent24h),
        priceChangePercent?.percent7d, percent(priceChangePercent?.percent7d),
        priceChangePercent?.percent30d, percent(priceChangePercent?.percent30d),
        priceChangePercent?.percent60d, percent(priceChangePercent?.percent60d),
        priceChangePercent?.percent90d, percent(priceChangePercent?.percent90d),
        priceChangePercent?.percent1y, percent(priceChangePercent?.percent1y),
      ),
      // Entries without an id or a name are skipped.
      dto.categories.orEmpty().mapNotNull { category ->
        val id = category?.id
        val name = category?.name
        // A null entry in the list is dropped too, since its id is then null.
        if (id != null && name != null) CoinCategory(id, name) else null
      },
      dto.sectors.orEmpty().mapNotNull { sector ->
        val id = sector?.id
        val name = sector?.name
        // Sectors follow the same filter, and orEmpty makes both lists empty rather than null when
        // the response omits them.
        if (id != null && name != null) CoinSector(id, name) else null
      },
    )
  }
}
