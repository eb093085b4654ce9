/*
 * Declares the coin discovery HTTP endpoints as a Retrofit interface, with each call returning an
 * RxJava Single. Each Single emits one decoded DTO or an error. Retrofit runs the request only
 * once the Single is subscribed. Most endpoints take an optional targetAsset query value, and the
 * list and detail pairs for categories and sectors share the same DTO types.
 */
package unnamed

import androidx.annotation.Keep
import com.zalveria.android.feature.discover.category.data.CategoryListItemDto
import com.zalveria.android.feature.discover.coin.details.data.CategoryDetailsDto
import com.zalveria.android.feature.discover.coin.details.data.CoinDetailsDto
import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesDto
import com.zalveria.android.feature.discover.coin.list.data.entity.CoinListItemDto
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesRequestDto
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesResponseDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigDecimal

/**
 * Keeps the interface and its annotations through code shrinking, since Retrofit reads them by
 * reflection at runtime.
 */
@Keep
interface CoinApi {
    @GET("v2/coins/list")
    fun listCoins(
        @Query("filter") criteria: String?,
        @Query("offset") offset: Int?,
        @Query("num") limit: Int?,
        @Query("sort") sortField: CoinSortField?,
        @Query("sortOrder") sortDirection: SortDirection?,
        @Query("groupId") category: String?,
        @Query("targetAsset") targetAsset: String?,
        @Query("sectors") sector: String?,
        @Query("categories") commaSeparatedCategories: String?,
        @Query("exchanges") commaSeparatedExchanges: String?,
        @Query("rank[above]") rankAbove: BigDecimal?,
        @Query("rank[below]") rankBelow: BigDecimal?,
        @Query("price[above]") priceAbove: BigDecimal?,
        @Query("price[below]") priceBelow: BigDecimal?,
        @Query("change24h[above]") change24hAbove: BigDecimal?,
        @Query("change24h[below]") change24hBelow: BigDecimal?,
        @Query("change7d[above]") change7dAbove: BigDecimal?,
        @Query("change7d[below]") change7dBelow: BigDecimal?,
        @Query("change30d[above]") change30dAbove: BigDecimal?,
        @Query("change30d[below]") change30dBelow: BigDecimal?,
        @Query("change60d[above]") change60dAbove: BigDecimal?,
        @Query("change60d[below]") change60dBelow: BigDecimal?,
        @Query("change90d[above]") change90dAbove: BigDecimal?,
        @Query("change90d[below]") change90dBelow: BigDecimal?,
        @Query("change1y[above]") change1yAbove: BigDecimal?,
        @Query("change1y[below]") change1yBelow: BigDecimal?,
        @Query("volume24h[above]") volumeAbove: BigDecimal?,
        @Query("volume24h[below]") volumeBelow: BigDecimal?,
        @Query("marketCap[above]") capAbove: BigDecimal?,
        @Query("marketCap[below]") capBelow: BigDecimal?,
        @Query("fullyDilutedMarketCap[above]") fMCapAbove: BigDecimal?,
        @Query("fullyDilutedMarketCap[below]") fMCapBelow: BigDecimal?,
        @Query("marketCapDominance[above]") mcdAbove: BigDecimal?,
        @Query("marketCapDominance[below]") mcdBelow: BigDecimal?,
        @Query("circulatingSupply[above]") circulatingAbove: BigDecimal?,
        @Query("circulatingSupply[below]") circulatingBelow: BigDecimal?,
        @Query("totalSupply[above]") totalAbove: BigDecimal?,
        @Query("totalSupply[below]") totalBelow: BigDecimal?,
        @Query("maxSupply[above]") maximumAbove: BigDecimal?,
        @Query("maxSupply[below]") maximumBelow: BigDecimal?,
        @Query("availableInTT") availableInTT: Boolean?,
    ): Single<List<CoinListItemDto>>

    /**
     * Unlike the optional filters, the id is a non-null Long, so it is always sent.
     */
    @GET("v2/coins/details")
    fun getCoinDetails(
        @Query("id") id: Long,
        @Query("targetAsset") targetAsset: String?
    ): Single<CoinDetailsDto>

    /**
     * Returns the same item type as listSectors, so both lists can share the same handling.
     */
    @GET("v1/coins/categories")
    fun listCategories(
        @Query("targetAsset") targetAsset: String?
    ): Single<List<CategoryListItemDto>>

    /**
     * The id is a required string, and the result uses the same details DTO as getSector.
     */
    @GET("v1/coins/category")
    fun getCategory(
        @Query("id") id: String,
        @Query("targetAsset") targetAsset: String?
    ): Single<CategoryDetailsDto>

    @GET("v1/coins/sectors")
    fun listSectors(
        @Query("targetAsset") targetAsset: String?
    ): Single<List<CategoryListItemDto>>

    @GET("v1/coins/sector")
    fun getSector(
        @Query("id") id: String,
        @Query("targetAsset") targetAsset: String?
    ): Single<CategoryDetailsDto>

    /**
     * Sends the request DTO as the serialized request body. The leading slash makes Retrofit
     * resolve this path against the host root and drop any path segment of the base URL, unlike
     * the relative paths above.
     */
    @POST("/v2/coins/convert")
    fun convertValues(
        @Body dto: ConvertValuesRequestDto
    ): Single<ConvertValuesResponseDto>

    /**
     * Also resolved from the host root because of the leading slash. It returns the bounds to use
     * for the range filters that listCoins accepts.
     */
    @GET("/v2/coins/filter-boundaries")
    fun getFilterBoundaries(
        @Query("targetAsset") targetAsset: String?
    ): Single<FilterBoundariesDto>
}
