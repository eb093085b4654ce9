package com.zalveria.android.feature.explore.presentation

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import unnamed.AppModules

/** Exploring an exchange: its name is the title and its markets, and only its own, are listed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExchangeExploreActivityTest {

    private val server = StubServer()

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        // the analytics SDKs do not start under Robolectric: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun theExchangesMarketsAreListedUnderItsName() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ExchangeExploreActivity::class.java,
            Intent(app, ExchangeExploreActivity::class.java).putExtra("exchange_id", "BINANCE")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

        waitFor("the markets") { list.adapter?.itemCount == 3 }
        // each row as the list binds it
        val adapter = list.adapter!!
        val titles = (0 until 3).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
        }.sorted()
        assertEquals(listOf("BTC/USDT", "BTC/USDT", "ETH/USDT"), titles)
        waitFor("the exchange's name") { activity.supportActionBar?.title == "Binance" }
    }
}
