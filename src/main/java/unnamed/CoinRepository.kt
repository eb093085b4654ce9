package unnamed

import com.zalveria.android.feature.discover.category.data.CategoryListItemDto
import com.zalveria.android.feature.discover.coin.list.data.entity.CoinListItemDto
import io.reactivex.Single

/**
 * The coins of the discover tab from the coins REST API ([CoinApi]): one page at a time of all
 * coins, or of those of one category or sector, sorted as asked and priced in the target asset;
 * and the categories and sectors themselves.
 */
class CoinRepository(private val coinApi: CoinApi) {

    /** [filters] narrow the page: each number filter's bounds, each list filter's ids, a switch that is on. */
    fun loadPage(
        groupId: String?,
        origin: CoinOrigin?,
        query: String?,
        sortField: CoinSortField,
        sortDirection: SortDirection,
        offset: Int,
        limit: Int,
        targetAsset: String?,
        filters: List<Pair<DiscoverFilter, Filter>> = emptyList(),
    ): Single<List<CoinListItemDto>> {
        val values = filters.toMap()
        fun above(filter: DiscoverFilter) = (values[filter] as? DecimalRangeFilter)?.first
        fun below(filter: DiscoverFilter) = (values[filter] as? DecimalRangeFilter)?.second
        fun ids(filter: DiscoverFilter) = (values[filter] as? ListFilter)?.ids?.joinToString(",")
        return coinApi.listCoins(
            criteria = query?.takeIf { it.isNotBlank() },
            offset = offset,
            limit = limit,
            sortField = sortField,
            sortDirection = sortDirection,
            category = null,
            targetAsset = targetAsset,
            sector = groupId.takeIf { origin == CoinOrigin.Sector } ?: ids(DiscoverFilter.Sectors),
            commaSeparatedCategories = groupId.takeIf { origin == CoinOrigin.Category } ?: ids(DiscoverFilter.Categories),
            commaSeparatedExchanges = ids(DiscoverFilter.Exchanges),
            rankAbove = above(DiscoverFilter.Rank), rankBelow = below(DiscoverFilter.Rank),
            priceAbove = above(DiscoverFilter.Price), priceBelow = below(DiscoverFilter.Price),
            change24hAbove = null, change24hBelow = null, change7dAbove = null, change7dBelow = null,
            change30dAbove = null, change30dBelow = null, change60dAbove = null, change60dBelow = null,
            change90dAbove = null, change90dBelow = null, change1yAbove = null, change1yBelow = null,
            volumeAbove = null, volumeBelow = null,
            capAbove = above(DiscoverFilter.MarketCap), capBelow = below(DiscoverFilter.MarketCap),
            fMCapAbove = above(DiscoverFilter.FullyDilutedMarketCap), fMCapBelow = below(DiscoverFilter.FullyDilutedMarketCap),
            mcdAbove = above(DiscoverFilter.MarketCapDominance), mcdBelow = below(DiscoverFilter.MarketCapDominance),
            circulatingAbove = above(DiscoverFilter.CirculatingSupply), circulatingBelow = below(DiscoverFilter.CirculatingSupply),
            totalAbove = above(DiscoverFilter.TotalSupply), totalBelow = below(DiscoverFilter.TotalSupply),
            maximumAbove = above(DiscoverFilter.MaxSupply), maximumBelow = below(DiscoverFilter.MaxSupply),
            availableInTT = if (DiscoverFilter.AvailableInTt in values) true else null,
        )
    }

    /** The span of a number filter's field over the coins, in [targetAsset]; a field without one gives an error. */
    fun loadBoundaries(filter: DiscoverFilter, targetAsset: String?): Single<DecimalRange> =
        coinApi.getFilterBoundaries(targetAsset).map { dto ->
            val list = dto.list
            val config = when (filter) {
                DiscoverFilter.Rank -> list?.rank
                DiscoverFilter.Price -> list?.price
                DiscoverFilter.MarketCap -> list?.marketCap
                DiscoverFilter.FullyDilutedMarketCap -> list?.fullyDilutedMarketCap
                DiscoverFilter.MarketCapDominance -> list?.marketCapDominance
                DiscoverFilter.CirculatingSupply -> list?.circulatingSupply
                DiscoverFilter.TotalSupply -> list?.totalSupply
                DiscoverFilter.MaxSupply -> list?.maxSupply
                else -> null
            }
            DecimalRange(
                config?.min ?: throw NoSuchElementException("No boundaries for $filter"),
                config.max ?: throw NoSuchElementException("No boundaries for $filter"),
            )
        }

    /** The categories or the sectors, with their market figures in [targetAsset]. */
    fun loadGroups(origin: CoinOrigin, targetAsset: String?): Single<List<CategoryListItemDto>> = when (origin) {
        CoinOrigin.Category -> coinApi.listCategories(targetAsset)
        CoinOrigin.Sector -> coinApi.listSectors(targetAsset)
    }
}
