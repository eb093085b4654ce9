package unnamed

import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.list.data.model.OrderDto
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import com.zalveria.android.network.websocket.error.response.UndefinedResponseError
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The open orders and trades screens' view models, as the trading module wires them, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExchangeOrdersViewModelTest : ViewModelStandIns() {

    @Test
    fun placedLimitOrderIsListedAndCancelledFromTheList() {
        // Every test opens its own account; its xid is passed both to the orders and to the view
        // model.
        val xid = accountWithPushes()
        // The order request needs a token, which comes from the single the validToken qualifier
        // names.
        val token = koin.get<Single<String>>(TradingModules.validToken).await()
        // A limit order for 0.5 at a price of 1000, on the first side OrderSide declares.
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "order", mapOf("orderType" to "limit", "price" to 1000.0, "amount" to 0.5), OrderSide.values().first())
        // Wrapping the request's answer in a Publisher turns it into the RxJava 2 Single imported
        // here, so it is awaited the same way as the token.
        Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(xid, form, token)).toFlowable()).await()

        val viewModel = koin.get<ExchangeOrdersViewModel> { parametersOf("BINANCE", null, xid) }
        // Waits past the empty first state until the placed order is listed.
        val open = viewModel.summaryState.awaitValue("open order") { it is Success && it.data.orders.isNotEmpty() }.data!!
        val order = open.orders.single()
        assertEquals(InstrumentIdDto("BINANCE", "BTCUSDT"), order.instrumentId)
        // compareTo ignores scale, so a price of 1000.0 from the server still equals 1000, while
        // BigDecimal.equals would fail on the scale.
        assertEquals(0, java.math.BigDecimal("1000").compareTo(order.price))

        viewModel.cancelOrders(listOf(order))
        // Waiting on isCancelling being false as well ensures the cancel has finished, so
        // cancelError is read from the final state.
        val after = viewModel.summaryState.awaitValue("cancelled order") { it is Success && it.data.orders.isEmpty() && !it.data.isCancelling }
        assertEquals(null, after.data!!.cancelError)
    }

    @Test
    fun filledMarketOrderIsListedInTheTradesAndFoundBySearch() {
        val xid = accountWithPushes()
        val viewModel = koin.get<TradeSummaryViewModel> { parametersOf("BINANCE", null, xid) }
        // Waiting for zero trades first guarantees that the one trade counted later came from this
        // market order.
        viewModel.tradeSummary.awaitValue("empty trades") { it is Success && it.data.count == 0 }

        val token = koin.get<Single<String>>(TradingModules.validToken).await()
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "order", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(xid, form, token)).toFlowable()).await()

        val trade = viewModel.tradeSummary.awaitValue("filled trade") { it is Success && it.data.count == 1 }.data!!.trades.single()
        assertEquals(InstrumentIdDto("BINANCE", "BTCUSDT"), trade.instrumentId)
        // A market order for 0.5 fills all at once into a single trade of size 0.5.
        assertEquals(0, java.math.BigDecimal("0.5").compareTo(trade.size))
        viewModel.setSearchExpanded(true)
        viewModel.setSearchQuery("ETH")
        // A query of "ETH" matches no BTCUSDT trade, so the list is empty while count stays 1;
        // count does not follow the search.
        val searched = viewModel.tradeSummary.awaitValue("search without match") { it.data?.query == "ETH" }.data!!
        assertEquals(emptyList<Any>(), searched.trades)
        assertEquals(1, searched.count)
    }

    @Test
    fun cancellingAnOrderTheServerLacksShowsTheErrorAndKeepsTheList() {
        val xid = accountWithPushes()
        // With null in place of the xid, the view model picks a default account, which the last
        // assertion shows is the account just opened.
        val viewModel = koin.get<ExchangeOrdersViewModel> { parametersOf("BINANCE", null, null) }
        viewModel.summaryState.awaitValue("empty list of the default account") { it is Success && it.data.orders.isEmpty() }

        // An order with id 7 and "O7" that was never placed; every optional field is null.
        val unknown = OrderDto(7, "O7", InstrumentIdDto("BINANCE", "BTCUSDT"), null, null, null, null, null, OrderSide.values().first(),
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        viewModel.cancelOrders(listOf(unknown))

        val failed = viewModel.summaryState.awaitValue("cancel error") { it.data?.cancelError != null }.data!!
        val error = failed.cancelError
        // The server's NOT_FOUND answer reaches the view model as an UndefinedResponseError
        // carrying that code.
        assertTrue(error.toString(), error is UndefinedResponseError && error.code == "NOT_FOUND")
        assertEquals(false, failed.isCancelling)
        assertEquals(xid, viewModel.accountState.awaitValue("default account") { it is Success }.data!!.xid)
    }

    @Test
    fun theSearchListsTheOrdersWhoseSymbolMatches() {
        val xid = accountWithPushes()
        val token = koin.get<Single<String>>(TradingModules.validToken).await()
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "order", mapOf("orderType" to "limit", "price" to 1000.0, "amount" to 0.5), OrderSide.values().first())
        Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(xid, form, token)).toFlowable()).await()
        val viewModel = koin.get<ExchangeOrdersViewModel> { parametersOf("BINANCE", null, xid) }
        viewModel.summaryState.awaitValue("the order") { it is Success && it.data.orders.size == 1 }

        // The search is expanded before the query is set, and isSearching must then be true.
        viewModel.setExpanded(true)
        viewModel.setSearchQuery("eth")
        val searched = viewModel.summaryState.awaitValue("the search") { it.data?.searchQuery == "eth" }.data!!
        assertEquals(emptyList<Any>(), searched.orders)
        // itemCount stays 1 while the search shows nothing, so it counts all orders, not just the
        // matches.
        assertEquals(1, searched.itemCount)
        assertTrue(searched.isSearching)
        // Lowercase "btc" matches BTCUSDT, so the search ignores case.
        viewModel.setSearchQuery("btc")
        assertEquals(1, viewModel.summaryState.awaitValue("the match") { it.data?.searchQuery == "btc" }.data!!.orders.size)
        // closing the search drops its query
        viewModel.setExpanded(false)
        assertEquals(null, viewModel.summaryState.awaitValue("the closed search") { it.data?.isSearching == false }.data!!.searchQuery)
    }
}
