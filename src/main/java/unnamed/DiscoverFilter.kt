package unnamed

import com.zalveria.android.R

/**
 * The coin list filters of the discover tab, in the order of the coins API's filter parameters.
 * [type] picks the dialog that configures the filter (DECIMAL, PRICE and MONEY also offer presets).
 */
enum class DiscoverFilter(val title: Int, val type: Type) {
    Rank(R.string.discover_filter_rank, Type.DECIMAL),
    Price(R.string.discover_filter_price, Type.PRICE),
    MarketCap(R.string.discover_filter_market_cap, Type.MONEY),
    FullyDilutedMarketCap(R.string.discover_filter_fully_diluted_market_cap, Type.MONEY),
    MarketCapDominance(R.string.discover_filter_market_cap_dominance, Type.DECIMAL),
    CirculatingSupply(R.string.discover_filter_circulating_supply, Type.DECIMAL),
    TotalSupply(R.string.discover_filter_total_supply, Type.DECIMAL),
    MaxSupply(R.string.discover_filter_max_supply, Type.DECIMAL),
    Categories(R.string.discover_filter_categories, Type.LIST),
    Sectors(R.string.discover_filter_sectors, Type.LIST),
    Exchanges(R.string.discover_filter_exchanges, Type.LIST),
    AvailableInTt(R.string.discover_filter_available_in_tt, Type.SWITCH);

    enum class Type {
        DECIMAL,
        PRICE,
        MONEY,
        LIST,
        SWITCH
    }
}
