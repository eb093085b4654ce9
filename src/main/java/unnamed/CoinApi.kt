package unnamed

import com.google.errorprone.annotations.Keep
import com.zalveria.android.feature.discover.category.data.CategoryListItemDto
import com.zalveria.android.feature.discover.coin.details.data.CategoryDetailsDto
import com.zalveria.android.feature.discover.coin.details.data.CoinDetailsDto
import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesDto
import com.zalveria.android.feature.discover.coin.list.data.entity.CoinListItemDto
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesRequestDto
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesResponseDto
import java.math.BigDecimal

/**
 * Each method maps to one endpoint by its path and query names, so renaming a parameter's query
 * key changes the request sent rather than only the Kotlin name.
 */
@Keep
interface CoinApi {
    /**
     * Every filter is an optional [above]/[below] pair on one field, so a caller can send one
     * bound, both or neither. "offset" and "num" page through the list, and "sort" with
     * "sortOrder" set the ordering.
     */
    @GetRequest("v2/coins/list")
    fun listCoins(
        @QueryParameter("filter") criteria: String?,
        @QueryParameter("offset") offset: Int?,
        @QueryParameter("num") limit: Int?,
        @QueryParameter("sort") sortField: CoinSortField?,
        @QueryParameter("sortOrder") sortDirection: SortDirection?,
        @QueryParameter("groupId") category: String?,
        @QueryParameter("targetAsset") targetAsset: String?,
        @QueryParameter("sectors") sector: String?,
        @QueryParameter("categories") commaSeparatedCategories: String?,
        @QueryParameter("exchanges") commaSeparatedExchanges: String?,
        @QueryParameter("rank[above]") rankAbove: BigDecimal?,
        @QueryParameter("rank[below]") rankBelow: BigDecimal?,
        @QueryParameter("price[above]") priceAbove: BigDecimal?,
        @QueryParameter("price[below]") priceBelow: BigDecimal?,
        @QueryParameter("change24h[above]") change24hAbove: BigDecimal?,
        @QueryParameter("change24h[below]") change24hBelow: BigDecimal?,
        @QueryParameter("change7d[above]") change7dAbove: BigDecimal?,
        @QueryParameter("change7d[below]") change7dBelow: BigDecimal?,
        @QueryParameter("change30d[above]") change30dAbove: BigDecimal?,
        @QueryParameter("change30d[below]") change30dBelow: BigDecimal?,
        @QueryParameter("change60d[above]") change60dAbove: BigDecimal?,
        @QueryParameter("change60d[below]") change60dBelow: BigDecimal?,
        @QueryParameter("change90d[above]") change90dAbove: BigDecimal?,
        @QueryParameter("change90d[below]") change90dBelow: BigDecimal?,
        @QueryParameter("change1y[above]") change1yAbove: BigDecimal?,
        @QueryParameter("change1y[below]") change1yBelow: BigDecimal?,
        @QueryParameter("volume24h[above]") volumeAbove: BigDecimal?,
        @QueryParameter("volume24h[below]") volumeBelow: BigDecimal?,
        @QueryParameter("marketCap[above]") capAbove: BigDecimal?,
        @QueryParameter("marketCap[below]") capBelow: BigDecimal?,
        @QueryParameter("fullyDilutedMarketCap[above]") fMCapAbove: BigDecimal?,
        @QueryParameter("fullyDilutedMarketCap[below]") fMCapBelow: BigDecimal?,
        @QueryParameter("marketCapDominance[above]") mcdAbove: BigDecimal?,
        @QueryParameter("marketCapDominance[below]") mcdBelow: BigDecimal?,
        @QueryParameter("circulatingSupply[above]") circulatingAbove: BigDecimal?,
        @QueryParameter("circulatingSupply[below]") circulatingBelow: BigDecimal?,
        @QueryParameter("totalSupply[above]") totalAbove: BigDecimal?,
        @QueryParameter("totalSupply[below]") totalBelow: BigDecimal?,
        @QueryParameter("maxSupply[above]") maximumAbove: BigDecimal?,
        @QueryParameter("maxSupply[below]") maximumBelow: BigDecimal?,
        @QueryParameter("availableInTT") availableInTT: Boolean?,
    ): ApiCall<List<CoinListItemDto>>

    /**
     * Details are looked up by a numeric coin id. The list calls and the category and sector calls
     * take string ids instead.
     */
    @GetRequest("v2/coins/details")
    fun getCoinDetails(
        @QueryParameter("id") id: Long,
        @QueryParameter("targetAsset") targetAsset: String?
    ): ApiCall<CoinDetailsDto>

    /**
     * Categories and sectors share the same item and details DTOs, so a change to either DTO
     * affects both groups of calls.
     */
    @GetRequest("v1/coins/categories")
    fun listCategories(
        @QueryParameter("targetAsset") targetAsset: String?
    ): ApiCall<List<CategoryListItemDto>>

    @GetRequest("v1/coins/category")
    fun getCategory(
        @QueryParameter("id") id: String,
        @QueryParameter("targetAsset") targetAsset: String?
    ): ApiCall<CategoryDetailsDto>

    @GetRequest("v1/coins/sectors")
    fun listSectors(
        @QueryParameter("targetAsset") targetAsset: String?
    ): ApiCall<List<CategoryListItemDto>>

    @GetRequest("v1/coins/sector")
    fun getSector(
        @QueryParameter("id") id: String,
        @QueryParameter("targetAsset") targetAsset: String?
    ): ApiCall<CategoryDetailsDto>

    /**
     * This is the only call that sends a request body, and it has no query parameters.
     */
    @PostRequest("/v2/coins/convert")
    fun convertValues(
        @BodyParameter dto: ConvertValuesRequestDto
    ): ApiCall<ConvertValuesResponseDto>

    /**
     * The returned boundaries come from the same "targetAsset" as the list call and can supply the
     * ranges for its [above]/[below] filters.
     */
    @GetRequest("/v2/coins/filter-boundaries")
    fun getFilterBoundaries(
        @QueryParameter("targetAsset") targetAsset: String?
    ): ApiCall<FilterBoundariesDto>
}
