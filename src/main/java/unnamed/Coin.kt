package unnamed

import com.zalveria.android.feature.discover.coin.list.data.entity.CoinListItemDto
import java.math.BigDecimal

/** One coin of the discover list. */
data class Coin(
    val id: Long,
    val code: String,
    val name: String,
    val rank: Int?,
    val iconUrl: String?,
    val price: BigDecimal?,
    val changePercent: BigDecimal?,
    val marketCap: BigDecimal?,
    val volume24h: BigDecimal?,
) {
    companion object {
        /** The list item of the coins API with the change that [change] picks; an item without id or code is no coin. */
        fun from(dto: CoinListItemDto, change: ChangeFilter): Coin? = if (dto.id == null || dto.code == null) null else Coin(
            dto.id,
            dto.code,
            dto.name ?: dto.code,
            dto.rank,
            dto.iconUrl,
            dto.price,
            when (change) {
                ChangeFilter.Change24h -> dto.changePercent24h
                ChangeFilter.Change7d -> dto.changePercent7d
                ChangeFilter.Change30d -> dto.changePercent30d
            },
            dto.marketCap,
            dto.volume24h,
        )
    }
}

/** A row of the coin list, keyed for the list's diffing. */
data class SupportingSection<T>(val key: Long, val item: T)

/** An active filter of the coin list: the filter and its value. */
data class SectionId<T>(val filter: DiscoverFilter, val value: T)
