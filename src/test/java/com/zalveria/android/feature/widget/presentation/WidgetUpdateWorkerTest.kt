/*
 * Checks the price widget's refresh against a StubServer serving HTTP on a free local port, with
 * the market-data and asset base URLs pointed at it through system properties. Widgets are placed
 * in the AppWidgetManager shadow and stored in IntervalStore as the configure screen would store
 * them. One test sends the provider its update broadcast and waits until the drawn price matches
 * the stored one. The other enables the provider, clears the price that enabling fetched, then
 * builds and runs WidgetUpdateWorker by hand, checking that it stores a fresh price and replaces
 * the queued job. The PartialUpdates shadow is registered on the class so that partial updates
 * reach the drawn views.
 */
package com.zalveria.android.feature.widget.presentation

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Looper
import android.widget.RemoteViews
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zalveria.android.R
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.widget.WidgetProvider
import com.zalveria.stub.StubServer
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers
import unnamed.AppModules
import unnamed.IntervalStore

/** Placed price widgets draw their instrument's price from the ticker endpoint, on an update and in the worker, which schedules its next run. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [WidgetUpdateWorkerTest.PartialUpdates::class])
class WidgetUpdateWorkerTest {

    /** The launcher applies a partial update to the widget's shown views (Robolectric's shadow drops it). */
    @Implements(AppWidgetManager::class)
    class PartialUpdates : ShadowAppWidgetManager() {
        /**
         * reapply runs the RemoteViews actions on the view the shadow already inflated for this
         * widget, so text set by a partial update can be read through getViewFor.
         */
        @Implementation
        protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId))
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and the chosen port is read back as httpPort
        // for the properties below.
        server.start(0)
        server.startHttp(0)
        System.setProperty("zalveria.marketdata.url", "http://127.0.0.1:${server.httpPort}")
        // the exchange logos from this machine too (the stand-in has none), not the coded host through DNS
        System.setProperty("zalveria.assets.url", "http://127.0.0.1:${server.httpPort}")
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        koin = startKoin { androidContext(context); modules(AppModules.all) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        // Both properties are cleared, so tests that run later see their defaults again.
        System.clearProperty("zalveria.marketdata.url")
        System.clearProperty("zalveria.assets.url")
        server.stop()
    }

    /** A small widget placed and set up for BINANCE BTCUSDT, as the configure screen stores it. */
    private fun placeWidget(): Int {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_layout_small)
        val placed = ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[widgetId]
        ReflectionHelpers.setField(placed, "info", AppWidgetProviderInfo().apply { initialLayout = R.layout.widget_layout_small })
        // Nothing about the price is saved here, so the stored price stays null until an update
        // writes one.
        koin.get<IntervalStore>().saveWidget(widgetId, WidgetDto(InstrumentId("BINANCE", "BTCUSDT"), "Binance", "BTCUSDT", "BTC/USDT", null, 2))
        return widgetId
    }

    private fun stored(widgetId: Int) = koin.get<IntervalStore>().getWidget(widgetId).blockingGet()

    @Test
    fun updateDrawsTheTickerPrice() {
        val widgetId = placeWidget()
        val provider = shadowOf(AppWidgetManager.getInstance(context)).getAppWidgetProviderFor(widgetId)

        // ACTION_APPWIDGET_UPDATE with EXTRA_APPWIDGET_IDS is the broadcast the launcher sends,
        // and onReceive routes it to the provider's update for this one id.
        provider.onReceive(
            context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)),
        )

        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId)
        fun price() = view.findViewById<TextView>(R.id.widget_price)!!.text.toString()
        // the stored price, once the widget draws it
        fun storedPrice() = stored(widgetId).price?.let { koin.get<DecimalFormatter>().format(it, 2, 2) }
        // The fetch runs off the main thread and the draw is posted to the main looper, so the
        // loop sleeps and idles until the drawn text equals the stored price as DecimalFormatter
        // formats it, or 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while ((storedPrice() == null || price() != storedPrice()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle()
        }
        val widget = stored(widgetId)
        // The price must lie between the stored low and high, which also shows that all three were
        // written.
        assertTrue(widget.low!! <= widget.price!! && widget.price!! <= widget.high!!)
        assertEquals(storedPrice(), price())
        assertEquals("BTC/USDT", view.findViewById<TextView>(R.id.widget_title_1)!!.text.toString())
    }

    @Test
    fun enablingSchedulesTheWorkerWhichRefreshesEveryWidget() {
        val widgetId = placeWidget()
        shadowOf(AppWidgetManager.getInstance(context)).getAppWidgetProviderFor(widgetId).onEnabled(context)
        fun scheduled() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("zalveria_widget_update").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
        // the next update, the widgets' interval (15 minutes until one is picked) from now
        val first = scheduled().single()
        assertEquals(15 * 60_000L, first.initialDelayMillis)
        // the placed widgets' own refresh on enabling, before the worker's
        val deadline = System.currentTimeMillis() + 10_000
        // Enabling triggers its own refresh; once that price is stored it is cleared again, so any
        // price seen after the worker runs can only come from the worker.
        while (stored(widgetId).price == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        koin.get<IntervalStore>().saveWidget(widgetId, stored(widgetId).copy(price = null, updatedAt = null))

        // the worker as WorkManager creates and runs it
        val direct = Executor { it.run() }
        val factory = Configuration.Builder().build().workerFactory
        val noUpdate = { SettableFuture.create<Void>().apply { set(null) } }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct), factory,
            ProgressUpdater { _, _, _ -> noUpdate() }, ForegroundUpdater { _, _, _ -> noUpdate() },
        )
        // The default factory has no delegates, so it builds the worker by reflection from its
        // class name, just as WorkManager would.
        val worker = factory.createWorkerWithDefaultFallback(context, WidgetUpdateWorker::class.java.name, parameters) as RxWorker
        assertEquals(ListenableWorker.Result.success(), worker.createWork().blockingGet())

        val widget = stored(widgetId)
        assertNotNull(widget.price)
        assertNotNull(widget.updatedAt)
        // the run schedules the next one in place of the pending one
        val next = System.currentTimeMillis() + 20_000
        // Rescheduling happens asynchronously, so the loop waits, for at most 20 seconds, until
        // the one ENQUEUED job is no longer the first one.
        while (scheduled().singleOrNull()?.id == first.id && System.currentTimeMillis() < next) Thread.sleep(10)
        assertNotEquals(first.id, scheduled().single().id)
    }
}
