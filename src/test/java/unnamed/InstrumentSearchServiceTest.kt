package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.InstrumentSearchSort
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

/** Instrument search as the app's search asks the stand-in server for it (search_inst_req). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentSearchServiceTest : ServerStandIn() {

    @Test
    fun theQueryFiltersAndPagesTheInstruments() {
        // Besides the connection and data modules, the decimal and market data modules are loaded
        // for the search service.
        val service = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, DataModules.data, MarketModules.decimal, MarketModules.marketData)
        }.koin.get<InstrumentSearchService>()

        // Page 0 with a size of 50 holds every match.
        val all = service.searchInstruments("ethereum", 0, InstrumentSearchSort.DEFAULT, 50)
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals(setOf(InstrumentId("BINANCE", "ETHUSDT"), InstrumentId("KRAKEN", "ETHEUR")), all.items.map { it.id }.toSet())
        assertEquals(2, all.total)
        assertTrue(all.items.all { it.symbolTitle.startsWith("ETH/") && it.formattedPrice!!.isNotEmpty() })

        // The second page holds the rest of the matches, the total stays the server's count.
        val second = service.searchInstruments("ethereum", 1, InstrumentSearchSort.DEFAULT, 1)
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals(2, second.total)
        // Page 1 with a size of 1 skips one item and returns the second match of the first call,
        // so page indices start at 0 and the order stays the same between calls.
        assertEquals(listOf(all.items[1].id), second.items.map { it.id })
    }
}
