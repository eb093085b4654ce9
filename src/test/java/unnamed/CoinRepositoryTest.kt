package unnamed

import com.zalveria.stub.StubCoinServer
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The discover tab's coins from the coins REST API (the stand-in), sorted and grouped as asked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoinRepositoryTest {
    /**
     * Port 0 lets the system pick a free port; the real port is read back when the URL is built.
     */
    private val server = StubCoinServer().apply { start(0) }

    @Before
    fun setUp() {
        System.setProperty("zalveria.coins.url", "http://127.0.0.1:${server.port}/")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("zalveria.coins.url")
    }

    /**
     * Blocks until the page arrives; the search argument is always null and the currency is always
     * "USD".
     */
    private fun codes(groupId: String?, origin: CoinOrigin?, field: CoinSortField, direction: SortDirection, offset: Int, limit: Int) =
        GlobalContext.get().get<CoinRepository>()
            .loadPage(groupId, origin, null, field, direction, offset, limit, "USD")
            .blockingGet().map { it.code }

    @Test
    fun listsCoinsSortedAndPagedAsAsked() {
        assertEquals(listOf("LINK", "DOGE", "SOL"), codes(null, null, CoinSortField.Change24h, SortDirection.Descending, 0, 3))
        // The offset counts coins, not pages: starting at 3 with a limit of 2 gives the fourth and
        // fifth coins of the same descending order whose first three are LINK, DOGE and SOL.
        assertEquals(listOf("LTC", "BTC"), codes(null, null, CoinSortField.Change24h, SortDirection.Descending, 3, 2))
        // A limit of 10 still returns only two coins, so the stablecoins category holds just USDT
        // and USDC.
        assertEquals(listOf("USDT", "USDC"), codes("stablecoins", CoinOrigin.Category, CoinSortField.Rank, SortDirection.Ascending, 0, 10))
        // The platform sector is read with the Sector origin, sorted by name from Z to A.
        assertEquals(listOf("SOL", "ETH", "ADA", "BNB"), codes("platform", CoinOrigin.Sector, CoinSortField.Name, SortDirection.Descending, 0, 10))
    }
}
