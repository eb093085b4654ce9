/*
 * Starts Koin with the Robolectric application as Android context and three modules, then takes
 * the InstrumentRequestService from it. The test asks that service for five H1 bars and then for
 * the server time, waiting at most ten seconds for each answer. It checks that each bar's open and
 * close lie between its low and high, and that the server time is not before the moment taken
 * ahead of the requests.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.test.ServerStandIn
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A chart's bars and the server time as the market data service asks the stand-in server for them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WsMarketDataRepositoryTest : ServerStandIn() {

    /**
     * Koin builds the service from the modules' definitions, and get() resolves it by the
     * function's declared return type.
     */
    private fun service(): InstrumentRequestService = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(OkHttpQualifiers.okHttpModule, connectionModule, MarketModules.marketData)
    }.koin.get()

    @Test
    fun barsOfTheTimeframeEndWithTheLiveBar() {
        val service = service()
        val now = System.currentTimeMillis()

        // timeout makes blockingGet throw a TimeoutException after ten seconds instead of waiting
        // forever, and a null bars list fails the test at !!.
        val bars = service.requestBars(InstrumentId("BINANCE", "BTCUSDT"), Timeframe.H1, BarType.Ohlc, GraphType.Full, 5, null, emptySet())
            .timeout(10, TimeUnit.SECONDS).blockingGet().bars!!

        assertEquals(5, bars.size)
        // Hourly bars one after the other, the last one the live bar.
        bars.zipWithNext { a, b -> assertEquals(TimeUnit.HOURS.toMillis(1), b.openTime!! - a.openTime!!) }
        assertEquals(listOf(false, false, false, false, true), bars.map { it.isCurrent })
        assertTrue(bars.all { it.low!! <= it.open!! && it.open!! <= it.high!! && it.low!! <= it.close!! && it.close!! <= it.high!! })
        val time = service.getServerTime().timeout(10, TimeUnit.SECONDS).blockingGet()
        assertTrue(time >= now)
    }
}
