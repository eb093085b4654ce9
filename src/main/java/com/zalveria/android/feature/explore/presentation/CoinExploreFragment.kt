/*
 * Lists the markets of one coin. newInstance sets the coin code on a new fragment, and the shared
 * explore screen reads it back both as the instrument code and as the asset code in the
 * screen-view event.
 */
package com.zalveria.android.feature.explore.presentation

import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics

class CoinExploreFragment : InstrumentExploreFragment() {

    private var coinCode: String by RequiredArgument

    override fun trackScreen() {
        analyticsHandler.onScreenViewed(
            Analytics.Screen.DiscoverCoinMarketList,
            mapOf(Analytics.Param.AssetCode to coinCode)
        )
    }

    override fun getInstrumentCode() = coinCode

    companion object {
        fun newInstance(coinCode: String) = CoinExploreFragment()
            .apply { this.coinCode = coinCode }
    }
}
