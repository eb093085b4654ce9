package com.zalveria.android.ui.xtrades

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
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

/** The instrument screen's market trades tab, on the app's modules and the stand-in server's trades and "trds" pushes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExchangeTradesFragmentTest {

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

    private fun View.texts(id: Int): List<String> = when {
        this.id == id -> listOf((this as android.widget.TextView).text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    @Test
    fun theLastTradesTabListsTheInstrumentsTradesWithPriceSizeAndTime() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "BTCUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        tabs.getTabAt(2)!!.select()
        assertTrue(awaitMain(10) { activity.supportFragmentManager.fragments.any { it is ExchangeTradesFragment && it.view != null } })
        val fragment = activity.supportFragmentManager.fragments.first { it is ExchangeTradesFragment } as ExchangeTradesFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        fun shown(id: Int): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            return list.texts(id)
        }
        // the requested trades, then the pushes: each row shows a price, a size and a time
        assertTrue(awaitMain(20) { shown(R.id.trade_price).size > 1 })
        val number = Regex("[0-9,]+(\\.[0-9]+)?")
        shown(R.id.trade_price).forEach { assertTrue(it, it.matches(number)) }
        shown(R.id.trade_size).forEach { assertTrue(it, it.matches(number)) }
        shown(R.id.trade_time).forEach { assertTrue(it, it.any { c -> c.isDigit() }) }
        assertEquals(shown(R.id.trade_price).size, shown(R.id.trade_time).size)
    }
}
