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

    fun loadPage(
        groupId: String?,
        origin: CoinOrigin?,
        query: String?,
        sortField: CoinSortField,
        sortDirection: SortDirection,
        offset: Int,
        limit: Int,
        targetAsset: String?,
    ): Single<List<CoinListItemDto>> = coinApi.listCoins(
        criteria = query?.takeIf { it.isNotBlank() },
        offset = offset,
        limit = limit,
        sortField = sortField,
        sortDirection = sortDirection,
        category = null,
        targetAsset = targetAsset,
        sector = groupId.takeIf { origin == CoinOrigin.Sector },
        commaSeparatedCategories = groupId.takeIf { origin == CoinOrigin.Category },
        commaSeparatedExchanges = null,
        rankAbove = null, rankBelow = null, priceAbove = null, priceBelow = null,
        change24hAbove = null, change24hBelow = null, change7dAbove = null, change7dBelow = null,
        change30dAbove = null, change30dBelow = null, change60dAbove = null, change60dBelow = null,
        change90dAbove = null, change90dBelow = null, change1yAbove = null, change1yBelow = null,
        volumeAbove = null, volumeBelow = null, capAbove = null, capBelow = null,
        fMCapAbove = null, fMCapBelow = null, mcdAbove = null, mcdBelow = null,
        circulatingAbove = null, circulatingBelow = null, totalAbove = null, totalBelow = null,
        maximumAbove = null, maximumBelow = null, availableInTT = null,
    )

    /** The categories or the sectors, with their market figures in [targetAsset]. */
    fun loadGroups(origin: CoinOrigin, targetAsset: String?): Single<List<CategoryListItemDto>> = when (origin) {
        CoinOrigin.Category -> coinApi.listCategories(targetAsset)
        CoinOrigin.Sector -> coinApi.listSectors(targetAsset)
    }
}
