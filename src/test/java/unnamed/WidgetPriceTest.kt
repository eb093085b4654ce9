/*
 * Checks the widget store's refresh against a local JDK HttpServer that stands in for the
 * market-data endpoint. The server records each requested path. It answers the one BTCUSDT ticker
 * path with fixed JSON and every other path with 404. Set-up points the zalveria.marketdata.url
 * property at this server before Koin starts. One test checks that a refresh fills in and stores
 * the prices. The other checks that a failed ticker leaves the price empty, and that an unknown
 * widget id yields null.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.model.entities.InstrumentId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.net.InetSocketAddress

/** A placed widget gets its instrument's price from the ticker endpoint and keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WidgetPriceTest {

    /**
     * Port 0 lets the system pick a free port, which is read back from server.address when the URL
     * property is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            paths += path
            // The path joins exchange and symbol with two underscores, so only widget("BTCUSDT")
            // gets a 200 answer.
            val (code, body) = if (path == "/h2.0/ticker/BINANCE__BTCUSDT") {
                200 to """{"px":"101.5","h":"110","l":"90","o":"100","v":"1234","b":"101.4","a":"101.6"}"""
            } else {
                404 to "{}"
            }
            val bytes = body.toByteArray()
            // The length is set from the byte count before the body is written. use closes the
            // body stream, which finishes the exchange.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set before startKoin, so the URL is in place before anything from the modules runs.
        System.setProperty("zalveria.marketdata.url", "http://127.0.0.1:${server.address.port}")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, contentModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("zalveria.marketdata.url")
        server.stop(0)
    }

    private fun widget(symbol: String) =
        WidgetDto(InstrumentId("BINANCE", symbol), "Binance", symbol, "BTC/USDT", null, 2)

    @Test
    fun refreshStoresTickerPrices() {
        val store = GlobalContext.get().get<IntervalStore>()
        store.saveWidget(7, widget("BTCUSDT"))

        // blockingGet waits for the HTTP round trip. The asserted price, bid and ask are the px, b
        // and a values of the JSON answer above.
        val refreshed = store.refreshWidget(7).blockingGet()

        assertEquals(BigDecimal("101.5"), refreshed.price)
        assertEquals(BigDecimal("101.4"), refreshed.bid)
        assertEquals(BigDecimal("101.6"), refreshed.ask)
        assertNotNull(refreshed.updatedAt)
        // kept for the next drawing
        val stored = store.getWidget(7).blockingGet()
        assertEquals(BigDecimal("101.5"), stored.price)
        // The widget state is built from the stored copy, not the refreshed one, so it shows what
        // the next drawing would use.
        val state = store.toWidgetState(7, stored)
        assertEquals("BTC/USDT", state.title)
        assertEquals(BigDecimal("100"), state.change24h)
    }

    @Test
    fun failedTickerKeepsWidgetAndUnconfiguredIsEmpty() {
        val store = GlobalContext.get().get<IntervalStore>()
        store.saveWidget(8, widget("NOPE"))

        // The 404 still yields the saved widget, just with no price and no update time.
        val kept = store.refreshWidget(8).blockingGet()

        assertEquals("/h2.0/ticker/BINANCE__NOPE", paths.last())
        assertNull(kept.price)
        assertNull(kept.updatedAt)
        // a widget never configured has nothing to refresh
        assertNull(store.refreshWidget(9).blockingGet())
    }
}
