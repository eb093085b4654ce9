/*
 * Lists the markets of one exchange on top of the shared explore screen. Once its view exists, it
 * asks the view model to synchronize that exchange's markets and copies each emitted exchange name
 * into the host's action bar title. The same id serves as the instrument code and as the
 * screen-view parameter.
 */
package com.zalveria.android.feature.explore.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics

class ExchangeExploreFragment : InstrumentExploreFragment() {

    private var exchangeId: String by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.synchronizeMarkets(exchangeId)

        // The exchange's name is the host's title (DispatchFunction2 case 0).
        viewModel.exchange.observe(viewLifecycleOwner) { title ->
            (activity as? ExchangeExploreActivity)?.supportActionBar?.title = title!!
        }
    }

    override fun trackScreen() {
        analyticsHandler.onScreenViewed(
            Analytics.Screen.InstrumentExplore,
            mapOf(Analytics.Param.ExchangeId to exchangeId)
        )
    }

    override fun getInstrumentCode() = exchangeId

    companion object {
        fun newInstance(exchangeId: String) = ExchangeExploreFragment()
            .apply { this.exchangeId = exchangeId }
    }
}
