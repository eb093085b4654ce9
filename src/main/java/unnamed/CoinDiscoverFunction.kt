/*
 * Turns loaded discover data into display models or caches it on the repository, with the branch
 * picked by type. Type 0 maps one CategoryDetailsDto to a GroupDescription, and type 2 maps a list
 * of CoinListItemDto to CoinListRow items. Types 1, 3, 4 and every other value store the input in
 * a repository field together with currency and return Unit. Every money text takes two steps:
 * decimalFormatter first shortens or prices the number, then currencyFormatter adds currency using
 * RichTextMethod.Compose. Percent changes go through repository.formatChange, alongside an
 * isNegative flag.
 */
package unnamed

import com.zalveria.android.feature.discover.coin.details.data.CategoryDetailsDto
import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesDto
import com.zalveria.android.feature.discover.coin.list.data.entity.CoinListItemDto
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.extensions.isNegative
import com.zalveria.android.util.formatter.RichTextMethod

/**
 * Shared callback for [CategoryRepository]; [type] selects whether it maps DTOs to
 * display models or stores a loaded result together with its [currency].
 */
class CoinDiscoverFunction(
    val repository: CategoryRepository,
    val currency: Currency,
    val type: Int
) : (Any?) -> Any? {

    /**
     * The input is cast to the type the branch expects, so a mismatched argument throws
     * ClassCastException. Branches 0 and 2 cast to non-null types, so null input also throws
     * there; the storing branches cast to nullable types and store null as is.
     */
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                val currencyFormatter = repository.currencyFormatter
                val categoryDto = o as CategoryDetailsDto
                val marketCap = categoryDto.marketCap
                // The text is null when the raw value is null, and also when formatCompact returns
                // null, because ?.let then skips the currency step.
                val marketCapText = if (marketCap != null) {
                    repository.decimalFormatter.formatCompact(marketCap)
                        ?.let { currencyFormatter.format(it, currency, RichTextMethod.Compose) }
                } else {
                    null
                }
                val volume24h = categoryDto.volume24h
                val volumeText = if (volume24h != null) {
                    repository.decimalFormatter.formatCompact(volume24h)
                        ?.let { currencyFormatter.format(it, currency, RichTextMethod.Compose) }
                } else {
                    null
                }
                // Arguments are positional, so their order must match the GroupDescription
                // constructor. The coin count is a string, so 12 coins give "12" and a null list
                // gives "0". A negative flag is null, not false, when its change percent is null.
                return GroupDescription(
                    categoryDto.changePercent24h,
                    categoryDto.changePercent30d,
                    categoryDto.changePercent7d,
                    categoryDto.marketCap,
                    categoryDto.volume24h,
                    marketCapText,
                    volumeText,
                    (categoryDto.coins?.size ?: 0).toString(),
                    repository.formatChange(categoryDto.changePercent24h),
                    repository.formatChange(categoryDto.changePercent7d),
                    repository.formatChange(categoryDto.changePercent30d),
                    categoryDto.changePercent24h?.isNegative(),
                    categoryDto.changePercent7d?.isNegative(),
                    categoryDto.changePercent30d?.isNegative()
                )
            }
            1 -> {
                // A null input is stored as is, replacing any boundaries stored before.
                val boundaries = o as FilterBoundariesDto.BoundariesList?
                repository.boundariesCurrency = currency
                repository.boundaries = boundaries
                return Unit
            }
            2 -> {
                // Every element is cast to CoinListItemDto, so one element of another type throws
                // and the whole list fails. An empty list returns an empty list.
                val dtos = o as List<*>
                val rows = ArrayList<Any>()
                for (item in dtos) {
                    val dto = item as CoinListItemDto
                    val currencyFormatter = repository.currencyFormatter
                    val price = dto.price
                    // Price uses formatPrice instead of formatCompact and passes the same Compose
                    // method to both formatting steps.
                    val priceText = if (price != null) {
                        val method = RichTextMethod.Compose
                        repository.decimalFormatter.formatPrice(price, method = method)
                            ?.let { currencyFormatter.format(it, currency, method) }
                    } else {
                        null
                    }
                    val marketCap = dto.marketCap
                    val marketCapText = if (marketCap != null) {
                        repository.decimalFormatter.formatCompact(marketCap)
                            ?.let { currencyFormatter.format(it, currency, RichTextMethod.Compose) }
                    } else {
                        null
                    }
                    val selfReportedMarketCap = dto.selfReportedMarketCap
                    val selfReportedMarketCapText = if (selfReportedMarketCap != null) {
                        repository.decimalFormatter.formatCompact(selfReportedMarketCap)
                            ?.let { currencyFormatter.format(it, currency, RichTextMethod.Compose) }
                    } else {
                        null
                    }
                    val volume24h = dto.volume24h
                    val volumeText = if (volume24h != null) {
                        repository.decimalFormatter.formatCompact(volume24h)
                            ?.let { currencyFormatter.format(it, currency, RichTextMethod.Compose) }
                    } else {
                        null
                    }
                    // Items without id, code or name are skipped
                    var row: CoinListRow? = null
                    // All four texts are already computed before this check, so a skipped item
                    // still goes through formatting. The row stays null unless id, code and name
                    // are all non-null.
                    val id = dto.id
                    if (id != null) {
                        val code = dto.code
                        if (code != null) {
                            val name = dto.name
                            if (name != null) {
                                // Arguments are positional and must match the CoinListRow
                                // constructor order. The icon URL has every "64x64" replaced
                                // case-sensitively, a URL without that text is kept unchanged and
                                // a null URL stays null.
                                row = CoinListRow(
                                    id,
                                    code,
                                    name,
                                    dto.rank,
                                    // Use the larger icon variant
                                    dto.iconUrl?.replace("64x64", "128x128", false),
                                    dto.price,
                                    dto.marketCap,
                                    dto.selfReportedMarketCap,
                                    dto.volume24h,
                                    priceText,
                                    repository.formatChange(dto.changePercent24h),
                                    repository.formatChange(dto.changePercent7d),
                                    repository.formatChange(dto.changePercent30d),
                                    repository.formatChange(dto.changePercent60d),
                                    repository.formatChange(dto.changePercent90d),
                                    repository.formatChange(dto.changePercent1y),
                                    dto.changePercent24h?.isNegative(),
                                    dto.changePercent7d?.isNegative(),
                                    dto.changePercent30d?.isNegative(),
                                    dto.changePercent60d?.isNegative(),
                                    dto.changePercent90d?.isNegative(),
                                    dto.changePercent1y?.isNegative(),
                                    marketCapText,
                                    volumeText,
                                    selfReportedMarketCapText
                                )
                            }
                        }
                    }
                    // Rows keep input order, and the result is never longer than the input.
                    if (row != null) {
                        rows.add(row)
                    }
                }
                return rows
            }
            3 -> {
                // A null list is stored as is, and coinsCurrency records which currency the coins
                // were loaded in.
                val coins = o as List<*>?
                repository.coinsCurrency = currency
                repository.coins = coins
                return Unit
            }
            4 -> {
                val categories = o as List<*>?
                repository.categoriesCurrency = currency
                repository.categories = categories
                return Unit
            }
            else -> {
                // This branch handles type 5 and any other value not matched above.
                val details = o as Map<*, *>?
                synchronized(repository) {
                    repository.detailsCurrency = currency
                    repository.details = details
                }
                return Unit
            }
        }
    }
}
