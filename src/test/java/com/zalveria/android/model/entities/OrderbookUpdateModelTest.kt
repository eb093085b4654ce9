package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.subscription.event.OrderbookSubResponse
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import unnamed.IncomingEvent
import unnamed.OrderbookSubData
import unnamed.socketMoshi

/**
 * The order book's full + incremental rule: "orb" pushes as the socket's Moshi reads them, folded with
 * OrderbookUpdateModel.createFrom and plus (OrderbookSnapshot.update).
 */
class OrderbookUpdateModelTest {

    private val sub = OrderbookSubData("binance", "BTCUSDT")
    private val adapter = socketMoshi().adapter(IncomingEvent::class.java)

    private fun push(json: String) =
        OrderbookUpdateModel.createFrom(sub, adapter.fromJson(json) as OrderbookSubResponse)

    private fun row(px: String, sz: String, sd: String) = """{"px":$px,"sz":$sz,"tot":$sz,"sd":"$sd"}"""

    private fun prices(levels: List<OrderbookSnapshotLevel>) = levels.map { it.price.toPlainString() to it.size.toPlainString() }

    @Test
    fun fullSnapshotThenIncrementalRowsGiveTheBook() {
        val full = push("""{"eventName":"orb","cid":"c1","ex":"binance","sym":"BTCUSDT","t":1,"ob":{"t":1,
            "a":[${row("101", "1", "sell")},${row("102", "2", "sell")}],
            "b":[${row("99", "3", "buy")},${row("98", "4", "buy")},${row("97", "0", "buy")}]}}""")
        var book = OrderbookUpdateModel(InstrumentId("binance", "BTCUSDT")) + full
        // The full book replaces the empty one; a row without a positive size is dropped.
        assertEquals(listOf("101" to "1", "102" to "2"), prices(book.snapshot.asks))
        assertEquals(listOf("99" to "3", "98" to "4"), prices(book.snapshot.bids))

        book += push("""{"eventName":"orb","cid":"c1","ex":"binance","sym":"BTCUSDT","t":2,
            "ar":[${row("103", "5", "sell")},${row("96", "6", "buy")}],
            "ur":[${row("101", "7", "sell")},${row("99", "8", "buy")}],
            "dr":[${row("102", "2", "sell")},${row("98", "4", "buy")}]}""")
        // Deleted prices go, an updated price replaces its level (no duplicate), added rows join their side.
        assertEquals(listOf("103" to "5", "101" to "7"), prices(book.snapshot.asks))
        assertEquals(listOf("96" to "6", "99" to "8"), prices(book.snapshot.bids))
        assertEquals(2L, book.snapshot.time)

        // A later full book replaces everything that was there.
        book += push("""{"eventName":"orb","cid":"c1","t":3,"ob":{"t":3,"a":[${row("110", "1", "sell")}],"b":[]}}""")
        assertEquals(listOf("110" to "1"), prices(book.snapshot.asks))
        assertEquals(emptyList<Pair<String, String>>(), prices(book.snapshot.bids))
        assertEquals(BigDecimal("110"), book.snapshot.asks.single().price)

        // A push for another instrument is refused.
        val other = OrderbookUpdateModel(InstrumentId("kraken", "BTCUSD"))
        assertThrows(IllegalArgumentException::class.java) { other + full }
    }

    @Test
    fun deleteRowsWithoutSizeOrTotalRemoveTheirLevels() {
        var book = OrderbookUpdateModel(InstrumentId("binance", "BTCUSDT")) + push("""{"eventName":"orb","cid":"c1","t":1,"ob":{"t":1,
            "a":[${row("101", "1", "sell")},${row("102", "2", "sell")}],"b":[${row("99", "3", "buy")},${row("98", "4", "buy")}]}}""")
        // Removal rows with size zero, or with the price and side alone.
        book += push("""{"eventName":"orb","cid":"c1","t":2,"dr":[{"px":102,"sz":0,"tot":0,"sd":"sell"},{"px":98,"sd":"buy"}]}""")
        assertEquals(listOf("101" to "1"), prices(book.snapshot.asks))
        assertEquals(listOf("99" to "3"), prices(book.snapshot.bids))
    }
}
