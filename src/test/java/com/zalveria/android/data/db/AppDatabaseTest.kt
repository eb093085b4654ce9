/*
 * Starts Koin with DataModules.data only and takes AppDatabase and its two alert DAOs from it. It
 * then walks two alert rows through one life: insert, read back by id and by exchange and symbol,
 * mark both Filled, link each to an order, clear one alert's links and delete that alert. Writes
 * go through offMain. Reads use the RxJava types the DAOs return and are blocked on from the test
 * thread. tearDown closes the database before stopping Koin.
 */
package com.zalveria.android.data.db

import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AlertDao
import unnamed.AlertEntity
import unnamed.AlertToOrderDao
import unnamed.DataModules

/** The app's database as its Koin module opens it: alert rows and their order links. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppDatabaseTest {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DataModules.data)
        }.koin
    }

    @After
    fun tearDown() {
        // The database is closed before stopKoin, because it can only be fetched from Koin while
        // Koin is still running.
        koin.get<AppDatabase>().close()
        stopKoin()
    }

    /** Room refuses the main thread, which is the test's thread here. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Each row gets a fresh random UUID and differs from the other only in symbolId. Because every
     * column is filled, the equality checks after a round trip compare all stored values.
     */
    private fun alert(symbol: String) = AlertEntity(
        id = UUID.randomUUID(), exchangeId = "BINANCE", symbolId = symbol, exchangeName = "Binance",
        symbolTitle = "BTC/USDT", symbolSubtitle = null, pricePrecision = 2, sizePrecision = null,
        status = AlertStatus.Enabled, created = Date(1_700_000_000_000), executed = null, activated = null,
        expiration = Date(1_800_000_000_000), note = "n", color = Color.ChartAlert, continuous = true,
        conditionType = AlertConditionType.Price, conditionValue = BigDecimal("65000.50"), timeframe = null,
        operands = null, operation = null,
    )

    @Test
    fun alertRowsRoundTripChangeStatusAndLoseTheirOrderLinks() {
        val alerts = koin.get<AlertDao>()
        val links = koin.get<AlertToOrderDao>()
        val btc = alert("BTCUSDT")
        val eth = alert("ETHUSDT")
        offMain { alerts.insertAll(btc, eth) }

        // selectByIds takes ids as strings. blockingGet waits for its single result, while
        // blockingFirst takes the first emission of the observable per-instrument query.
        assertEquals(listOf(btc), alerts.selectByIds(arrayListOf(btc.id.toString())).blockingGet())
        assertEquals(listOf(eth), alerts.alertsByInstrumentId("BINANCE", "ETHUSDT").blockingFirst())

        offMain { alerts.updateStatus(arrayListOf(btc.id.toString(), eth.id.toString()), AlertStatus.Filled) }
        assertEquals(listOf(AlertStatus.Filled, AlertStatus.Filled),
            alerts.selectByIds(arrayListOf(btc.id.toString(), eth.id.toString())).blockingGet().map { it.status })

        // the links of the cleared alert go, the other alert's stay
        offMain { links.insert(AlertToOrderEntity("O1", btc.id), AlertToOrderEntity("O2", eth.id)) }
        // With null as the first argument and btc's id in the list, the call removes link O1 and
        // keeps O2, as the raw read below shows.
        offMain { links.clearAlertToOrderSuspended(null, listOf(btc.id)) }
        val remaining = offMain {
            // This raw query reads column 0 of each row of alerts_to_orders, and use closes the
            // cursor afterwards.
            koin.get<AppDatabase>().query("SELECT orderId FROM alerts_to_orders", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }
        assertEquals(listOf("O2"), remaining)

        offMain { alerts.deleteByIds(listOf(btc.id.toString())) }
        // The delete is checked by asking for both ids, which now returns only eth. The 5 s
        // timeout turns a query that never emits into a failure instead of a hang.
        assertEquals(listOf(eth.id), alerts.selectByIds(arrayListOf(btc.id.toString(), eth.id.toString()))
            .timeout(5, TimeUnit.SECONDS).blockingGet().map { it.id })
    }
}
