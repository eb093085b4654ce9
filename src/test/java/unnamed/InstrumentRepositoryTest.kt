package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import java.math.BigDecimal
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Loading an instrument through the app's repository and database, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentRepositoryTest {

    private val server = StubServer()
    /**
     * Set in setUp from the Koin that startKoin returns.
     */
    private lateinit var koin: Koin
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    @Before
    fun setUp() {
        server.startForApp()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, DataModules.data)
        }.koin
    }

    @After
    fun tearDown() {
        stopApp(server)
    }

    @Test
    fun loadsFromTheServerOnceThenFromTheStoredRow() {
        // The first load goes to the server; a price precision of 2 matches its increment of 0.01.
        val snapshot = koin.get<MongoService>().execute(btc).timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals(btc, snapshot.id)
        assertEquals("BTC/USDT", snapshot.symbolTitle)
        assertEquals(2, snapshot.pxPrecision)
        assertEquals(BigDecimal("0.01"), snapshot.pxIncrement)

        // with the server gone, the stored row answers
        server.stop()
        // This load can only be served from the row the first load stored, so its price must equal
        // the snapshot's.
        val stored = koin.get<InstrumentRepository>().loadInstrument(btc).timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals(snapshot.currentPrice, stored.currentPrice)
        assertEquals("BTC/USDT", stored.symbolTitle)
    }

    /** Room refuses the main thread, which is the test's thread here. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun observedSnapshotFollowsThePushedPricesAndAStaleStoredRowIsMarkedLoading() {
        val repository = koin.get<InstrumentRepository>()
        // Nothing is stored before the first load, so the cache returns null.
        assertEquals(null, offMain { repository.getCachedSnapshot(btc) })

        // Loading, the loaded snapshot, then the rows as the ohlcv pushes rewrite them
        val states = repository.observeSnapshot(btc).take(4).toList().timeout(20, TimeUnit.SECONDS).blockingGet()
        assertTrue(states.first() is Loading)
        val pushed = (states.last() as Success).data
        assertTrue(pushed.ohlvs.isNotEmpty())
        assertFalse(pushed.isLoadingInProgress)

        val dao = koin.get<InstrumentDao>()
        // Pushes the stored row's update time 61 000 ms into the past; the next line needs a row
        // that old to read back with isLoadingInProgress set.
        offMain { dao.upsert(dao.getInstrument(btc.exchange, btc.symbol)!!.copy(updated = System.currentTimeMillis() - 61_000)) }
        assertTrue(offMain { repository.getCachedSnapshot(btc) }!!.isLoadingInProgress)
    }
}
