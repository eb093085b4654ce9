package unnamed

import com.zalveria.android.feature.discover.coin.list.data.entity.CoinListItemDto

/** The list item of the coins API as a coin row; an item without id or code is no coin. */
fun coinItemOf(dto: CoinListItemDto): CoinItem? = if (dto.id == null || dto.code == null) null else CoinItem(
    dto.id, dto.code, dto.name ?: dto.code, dto.rank, dto.iconUrl, dto.price, dto.marketCap, dto.selfReportedMarketCap,
    dto.volume24h, null,
    dto.changePercent24h?.toPlainString(), dto.changePercent7d?.toPlainString(), dto.changePercent30d?.toPlainString(),
    dto.changePercent60d?.toPlainString(), dto.changePercent90d?.toPlainString(), dto.changePercent1y?.toPlainString(),
    dto.changePercent24h?.let { it.signum() < 0 }, dto.changePercent7d?.let { it.signum() < 0 },
    dto.changePercent30d?.let { it.signum() < 0 }, dto.changePercent60d?.let { it.signum() < 0 },
    dto.changePercent90d?.let { it.signum() < 0 }, dto.changePercent1y?.let { it.signum() < 0 },
    null, null, null,
)

/** A row of the coin list, keyed for the list's diffing. */
data class SupportingSection<T>(val key: Long, val item: T)

/** An active filter of the coin list: the filter and its value. */
data class FilterData<T>(val filter: DiscoverFilter, val value: T)
