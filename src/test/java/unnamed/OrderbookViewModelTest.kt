package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.OrderbookSnapshotLevel
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.test.ServerStandIn
import java.util.UUID
import com.zalveria.test.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order book's data as the app's modules build it against the stand-in server: orb_req, then "orb" pushes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderbookViewModelTest : ServerStandIn() {

    private fun prices(levels: List<OrderbookSnapshotLevel>) = levels.map { it.price }

    @Test
    fun theRequestedBookThenThePushesFullAndIncremental() {
        val koin = startApp()
        val id = InstrumentId("BINANCE", "BTCUSDT")
        val viewModel = koin.get<OrderbookViewModel> { parametersOf(id, null as UUID?) }

        // the requested book, the subscription's first (full) push, then pushes of the changed rows only
        val observer = viewModel.updates.test()
        assertTrue(observer.awaitCount(4).values().size >= 4)
        observer.dispose()
        val books = observer.values()
        assertTrue(books.all { it.instrumentId == id && it.snapshot.asks.isNotEmpty() && it.snapshot.bids.isNotEmpty() })
        val last = books.last().snapshot
        assertTrue(last.asks.all { it.side == OrderSide.Sell } && last.bids.all { it.side == OrderSide.Buy })
        // an updated level replaces its price, it is not added twice
        assertEquals(prices(last.asks).distinct(), prices(last.asks))
        assertEquals(prices(last.bids).distinct(), prices(last.bids))
        assertFalse(books[1].snapshot.time == books.last().snapshot.time)
        // the subscription is taken back with the last listener
        assertFalse(koin.get<OrderbookSubscriptionSource>().hasSubscribers)
    }
}
