/*
 * Starts Koin with the app's network, market-data, chart and trading modules plus a fresh
 * UserManager, gets a ChartViewModel for one instrument and records each value its progress
 * LiveData emits. Sending a bar count must fill the graph with the newest bars, and a refresh must
 * then put as many older bars in front of them.
 */
package com.zalveria.android.feature.chart.presentation

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.test.ServerStandIn
import com.zalveria.test.awaitMain
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.UserManager
import unnamed.BarCountAction
import unnamed.ChartDataModel
import unnamed.InstrumentRequestService
import unnamed.MarketModules
import unnamed.OkHttpQualifiers
import unnamed.TradingModules
import unnamed.connectionModule

/** The chart tab's bars as its view model loads them from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChartViewModelTest : ServerStandIn() {

    @Test
    fun theTabsBarCountIsLoadedAndOlderBarsComeBeforeThoseHeld() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, MarketModules.marketData, MarketModules.chartSettings, MarketModules.chart, TradingModules.trading, module { single { UserManager() } })
        }.koin
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        // The two values fill the view model definition's parameters in order, the second left
        // null.
        val viewModel = koin.get<ChartViewModel> { parametersOf(instrumentId, null) }
        var state: Resource<ChartDataModel>? = null
        // observeForever keeps the LiveData active with no lifecycle owner, so state always holds
        // the latest emission.
        viewModel.progress.observeForever { state = it }
        // Yields null unless the latest state is a Success, so each graphData()!! below fails the
        // test on any other state.
        val graphData = { (state as? Success)?.data?.graphData }

        // no bars yet and no empty state: the tab is asked how many it shows
        assertTrue(graphData()!!.bars.isEmpty())
        assertFalse(graphData()!!.showEmptyState)
        viewModel.barCountRelay.accept(BarCountAction(10))
        assertTrue(awaitMain { graphData()!!.bars.size == 10 })
        // Asks the service directly for twenty H1 OHLC bars, blocking for at most ten seconds, and
        // keeps their open times in server order as the expected sequence.
        val standIn = koin.get<InstrumentRequestService>()
            .requestBars(instrumentId, Timeframe.H1, BarType.Ohlc, GraphType.Full, 20, null, emptySet())
            .timeout(10, TimeUnit.SECONDS).blockingGet().bars!!.map { it.openTime!! }
        // With open times t1..t20 from the direct request, the tab must show exactly t11..t20.
        assertEquals(standIn.takeLast(10), graphData()!!.bars.map { it.openTime })

        // at the oldest bar, as many older bars again go before them
        viewModel.refreshRequests.onNext(Unit)
        // The refresh doubles the count from 10 to 20, with t1..t10 placed before the bars already
        // held.
        assertTrue(awaitMain { graphData()!!.bars.size == 20 })
        assertEquals(standIn, graphData()!!.bars.map { it.openTime })
    }
}
