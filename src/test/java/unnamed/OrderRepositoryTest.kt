/*
 * Starts Koin with the HTTP and connection modules and builds AccountRepository and
 * OrderRepository by hand over one token. It then creates an exchange account through the server
 * and checks that account's orders and a market order's fill. Every Rx call is bounded by a
 * ten-second timeout, so a server that never answers fails the test instead of hanging it. The
 * second test sends requests and dispatches a subscription directly through RequestService and
 * AppLifecycleController.
 */
package unnamed

import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.feature.order.list.data.model.OrderDto
import com.zalveria.android.feature.trade.list.data.model.TradeChannelDto
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionRequest
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionResponse
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import com.zalveria.android.network.websocket.error.response.UndefinedResponseError
import com.zalveria.android.util.UniqueIdGenerator
import com.zalveria.test.ServerStandIn
import io.reactivex.Single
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

/** The open orders of an exchange account over the app's socket, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderRepositoryTest : ServerStandIn() {

    /**
     * Set by repositories, which each test calls first; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var koin: org.koin.core.Koin

    private fun repositories(): Pair<AccountRepository, OrderRepository> {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule)
        }.koin
        // Both repositories get the same token, trader-1, which the second test also uses in its
        // requests.
        val token = Single.just("trader-1")
        return AccountRepository(koin.get(), token) to
            OrderRepository(koin.get(), koin.get<AppLifecycleController>(), koin.get(), koin.get<UniqueIdGenerator>(), token)
    }

    @Test
    fun accountSubscriptionGivesItsOpenOrdersAndCancellingAnOrderTheServerLacksFails() {
        val (accounts, orders) = repositories()
        // The returned account's xid identifies it in every later call.
        val account = accounts.createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(10, TimeUnit.SECONDS).blockingGet()

        // Non-Success states are filtered out, so blockingFirst returns the first Success; for a
        // new account, that Success holds no orders.
        val open = orders.observeOrders("BINANCE", account.xid, null).filter { it is Success }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(Success(emptyList<OrderDto>()), open)

        // Only the numeric id, the order id string, the instrument and the side are filled in;
        // every other field is null.
        val order = OrderDto(7, "O7", InstrumentIdDto("BINANCE", "BTCUSDT"), null, null, null, null, null, OrderSide.values().first(),
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        // onErrorReturn makes the error the emitted value, so blockingGet returns it instead of
        // throwing. toSingleDefault gives a success a Unit to emit.
        val refused = orders.loadOrders(account.xid, listOf(order)).toSingleDefault<Any>(Unit).onErrorReturn { it }
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        // The error's toString is the assertion message, shown when the error is of another type
        // or has another code.
        assertTrue(refused.toString(), refused is UndefinedResponseError && refused.code == "NOT_FOUND")
    }

    @Test
    fun marketFormOrderIsAcceptedAndItsFillIsPushedToTheTradeSubscriber() {
        val (accounts, _) = repositories()
        val account = accounts.createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        val requests = koin.get<RequestService>()
        val controller = koin.get<AppLifecycleController>()
        // The auth request is sent and awaited before the subscription is dispatched and the order
        // placed.
        requests.send(AuthRequest("trader-1", null)).timeout(10, TimeUnit.SECONDS).blockingGet()
        // Pushes are kept only when their clientId is t1 and they carry trades.
        val trades = controller.events.ofType(TradeSubscriptionResponse::class.java)
            .filter { it.clientId == "t1" && !it.data?.trades.isNullOrEmpty() }.replay()
        // replay and connect start recording before the subscription is dispatched, so a fill
        // pushed before blockingFirst subscribes is not lost.
        trades.connect()
        // The subscription's key, t1, is the clientId the filter above waits for.
        controller.dispatch(TradeSubscriptionRequest("trader-1", mapOf("t1" to TradeChannelDto(account.xid, null, null, null))))

        // The values map uses the order form's field ids: a market order for 0.5.
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        // The cast throws if the server answers with any other response type.
        val placed = requests.send(PlaceFormOrderRequest(account.xid, form, "trader-1"))
            .timeout(10, TimeUnit.SECONDS).blockingGet() as PlaceFormOrderResponse

        // Fails unless the first push with trades holds exactly one trade.
        val trade = trades.timeout(10, TimeUnit.SECONDS).blockingFirst().data!!.trades!!.single()
        assertEquals("OK", placed.code)
        assertEquals(InstrumentIdDto("BINANCE", "BTCUSDT"), trade.instrumentId)
        assertEquals(0, java.math.BigDecimal("0.5").compareTo(trade.size))
    }
}
