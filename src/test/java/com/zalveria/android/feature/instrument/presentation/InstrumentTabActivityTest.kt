package com.zalveria.android.feature.instrument.presentation

import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.AppModules

/** The instrument screen opened for an instrument, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentTabActivityTest {

    private val server = StubServer()
    private var screen: ActivityController<InstrumentTabActivity>? = null

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        // the analytics SDKs don't start under Robolectric: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }
    }

    @After
    fun tearDown() {
        // the header's snapshot subscription ends with the screen's view models
        screen?.pause()?.stop()?.destroy()
        stopKoin()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    private fun awaitMain(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun openingAnInstrumentShowsItsNamesPriceAndTabs() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "ETHUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()

        // the header: the instrument's names and price from its snapshot
        val header = activity.binding.appBarData
        assertTrue(awaitMain(20) { header.symbol.text.toString() == "ETH/USDT" })
        assertEquals("Binance", header.exchange.text.toString())
        // not laid out here, the price doesn't fit beside the names: it shows in the high precision row
        val price = activity.binding.instrumentHighPrecisionPrice!!.price.text.toString()
        assertTrue(price, price.matches(Regex("[0-9,]+\\.[0-9]+")))

        // the default tabs, in their order, named by their titles
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        val expected = listOf(R.string.chart_tab, R.string.orderbook_tab, R.string.last_trades_tab, R.string.alerts_tab, R.string.notes_tab)
            .map { activity.getString(it) }
        assertEquals(expected, titles)
    }
}
