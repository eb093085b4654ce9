package unnamed

import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.feature.reward.data.model.ClaimPromoEventRequest
import com.zalveria.android.feature.user.core.data.entity.AuthResponse
import com.zalveria.android.feature.user.core.data.entity.AuthUpdateResponse
import com.zalveria.android.feature.user.core.data.entity.StartFeatureTrialRequest
import com.zalveria.android.network.websocket.entity.event.request.MultiSubscribeRequest
import com.zalveria.android.network.websocket.error.ClientInfoRequestFailed
import com.zalveria.android.network.websocket.error.response.InvalidUserError
import com.zalveria.android.network.websocket.polling.event.TimeRequest
import com.zalveria.android.network.websocket.polling.event.TimeResponse
import com.zalveria.android.network.websocket.error.response.UndefinedResponseError
import com.zalveria.android.network.websocket.subscription.event.InstrumentSubResponse
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

/** The app's socket connection (its Koin wiring, loop and request service) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConnectionTest {

    /**
     * Created unstarted; setUp starts it, and a test may stop it and restart it on the same port.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        server.startForApp()
    }

    @After
    fun tearDown() {
        stopKoin()
        // Removes any scheduler handler a test installed, including one left behind when the
        // background test fails before it restores the handler itself.
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    /**
     * Koin starts only inside each test, after setUp, so a test can configure the server first, as
     * the refused-client-info test does with its minimum build.
     */
    private fun startApp(): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(OkHttpQualifiers.okHttpModule, connectionModule)
    }.koin

    /**
     * Takes the first item, or throws a TimeoutException after 10 seconds.
     */
    private fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.await(): T = timeout(10, TimeUnit.SECONDS).blockingFirst()

    /**
     * Widening to Any lets onErrorReturn hand back the Throwable itself, so a success and an error
     * both come back as one value whose class the test can check.
     */
    private fun Single<IncomingEvent>.outcome(): Any = map<Any> { it }.onErrorReturn { it }.timeout(10, TimeUnit.SECONDS).blockingGet()

    @Test
    fun requestMadeWhileConnectingIsAnsweredOnceClientInfoIsAccepted() {
        // The request below is sent right after Koin starts, while the handshake may still be
        // running.
        val koin = startApp()
        // Sent before the handshake ends: it waits and goes out in the connected session.
        val auth = koin.get<RequestService>().send(AuthRequest("user-1", null))
            .timeout(10, TimeUnit.SECONDS).blockingGet() as AuthResponse

        assertEquals("OK", auth.code)
        assertEquals(listOf(UserStatus.Free), auth.status)
        assertTrue(auth.limits?.watchlists != null)
        // Read straight from the relay: by the time the answer has arrived, the controller must
        // already be in Connected.
        assertEquals(Connected, koin.get<AppLifecycleController>().stateRelay.value)
    }

    @Test
    fun lostSocketReconnectsAndSendsThePendingRequestAgain() {
        val koin = startApp()
        val controller = koin.get<AppLifecycleController>()
        // Waits for a first connection, so the server is stopped under a live session rather than
        // during the handshake.
        controller.states.filter { it is Connected }.await()
        // The port is kept so the server can come back where the app is already pointed.
        val port = server.port
        server.stop()
        controller.states.filter { it !is Connected }.await()

        val time = koin.get<RequestService>().send(TimeRequest()).toObservable()
        // Calling connect subscribes now, while the socket is down, so the request is pending
        // before the server returns; replay keeps the answer for the await below.
        val answer = time.replay().also { it.connect() }
        server.start(port)

        assertTrue(answer.await() is TimeResponse)
        assertEquals(Connected, controller.stateRelay.value)
    }

    @Test
    fun socketClosesAfterTheBackgroundTimeoutAndReopensInTheForeground() {
        val controller = startApp().get<AppLifecycleController>()
        controller.states.filter { it is Connected }.await()
        // From here on, computation-scheduler timers run only when the test advances this clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }

        controller.onAppInBackground()
        // The timeout is armed on the loop's own thread: advance the clock until it has fired.
        repeat(250) {
            if (controller.stateRelay.value is Connected) {
                clock.advanceTimeBy(ModelEffectFunction.BACKGROUND_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
        }
        // Restored before going to the foreground, so the reconnect runs on real time.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        assertEquals(DisconnectedState, controller.states.filter { it !is Connected }.await())
        controller.onAppInForeground()

        controller.states.filter { it is Connected }.await()
    }

    @Test
    fun errorAnswersReachTheCallerAsTheirErrorClass() {
        val koin = startApp()
        val requests = koin.get<RequestService>()

        // Both requests are sent before either outcome is awaited, and each outcome is kept as the
        // error object the caller receives.
        val invalidUser = requests.send(AuthRequest("", null)).outcome()
        val unsupported = requests.send(StartFeatureTrialRequest("user-1", FeatureFlag.ProIndicator)).outcome()

        assertTrue(invalidUser.toString(), invalidUser is InvalidUserError)
        assertTrue(unsupported.toString(), unsupported is UndefinedResponseError)
    }

    @Test
    fun refusedClientInfoFailsTheConnection() {
        // No client build can reach Long.MAX_VALUE; this is set before startApp, so the very first
        // handshake is refused.
        server.setMinimumBuild(Long.MAX_VALUE)
        val controller = startApp().get<AppLifecycleController>()

        val failed = controller.states.filter { it is FailedResult }.await() as FailedResult

        // The exception is compared by identity, since ClientInfoRequestFailed is a single object.
        assertSame(ClientInfoRequestFailed, failed.exception)
    }

    @Test
    fun subscriptionPushesReachTheirSubscriberByCid() {
        val controller = startApp().get<AppLifecycleController>()
        controller.states.filter { it is Connected }.await()
        // Subscribed and connected before the dispatch, so the first push for client id "c7"
        // cannot be missed.
        val pushes = controller.events.ofType(InstrumentSubResponse::class.java).filter { it.clientId == "c7" }.replay()
        pushes.connect()

        // The request maps the client id to the instrument's subscription key and goes through the
        // controller, not the request service.
        controller.dispatch(MultiSubscribeRequest(mapOf("c7" to InstrumentSubData("BINANCE", "BTCUSDT").getSubscriptionKey())))

        val push = pushes.await()
        assertTrue(push.ohlv.orEmpty().isNotEmpty() && push.price != null)
    }

    @Test
    fun unsubscribedInstrumentGetsNoMorePushes() {
        val koin = startApp()
        val source = koin.get<InstrumentSubscriptionSource>()
        val btc = InstrumentSubData("BINANCE", "BTCUSDT")
        source.subscribe(listOf(btc, InstrumentSubData("BINANCE", "ETHUSDT")))
        // The client id the source gave BTC is read from its first BTC update.
        val btcCid = source.updates.filter { it.first == btc }.await().second.clientId

        source.unsubscribe(listOf(btc))
        // Answered after the server has handled the multi_unsubs sent before it.
        koin.get<RequestService>().send(TimeRequest()).timeout(10, TimeUnit.SECONDS).blockingGet()
        // Taking two pushes relies on ETH staying subscribed; if neither of them carries BTC's
        // client id, BTC got no more pushes.
        val next = koin.get<AppLifecycleController>().events.ofType(InstrumentSubResponse::class.java)
            .take(2).toList().timeout(10, TimeUnit.SECONDS).blockingGet()

        assertTrue(next.none { it.clientId == btcCid })
    }

    @Test
    fun userUpdatePushedAfterAClaimReachesTheEventsAsAuthUpdate() {
        val koin = startApp()
        val requests = koin.get<RequestService>()
        // Connected before any request, so the update pushed after the claim is kept for the await
        // below.
        val updates = koin.get<AppLifecycleController>().events.ofType(AuthUpdateResponse::class.java).replay()
        updates.connect()
        requests.send(AuthRequest("user-1", null)).timeout(10, TimeUnit.SECONDS).blockingGet()

        // The claim is sent only after the auth request has been answered.
        requests.send(ClaimPromoEventRequest("user-1", "welcome-trial")).timeout(10, TimeUnit.SECONDS).blockingGet()

        // The update must carry the ProIndicator feature with the value "P1D".
        assertEquals(mapOf(FeatureFlag.ProIndicator to "P1D"), updates.await().features)
    }

    @Test
    fun subscriptionSourceSubscribesAgainAfterAReconnect() {
        val koin = startApp()
        val controller = koin.get<AppLifecycleController>()
        val source = koin.get<OrderbookSubscriptionSource>()
        val book = OrderbookSubData("BINANCE", "BTCUSDT")
        source.subscribe(listOf(book))

        // A first order book update proves the subscription before the socket is dropped.
        val first = source.updates.await()
        val port = server.port
        server.stop()
        // Taken after the stop: only an update stamped later than this can prove the source
        // subscribed again after the reconnect.
        val stoppedAt = System.currentTimeMillis()
        controller.states.filter { it !is Connected }.await()
        server.start(port)
        // Nothing calls subscribe a second time, so this update can only come from the source
        // renewing its own subscription.
        val again = source.updates.filter { it.second.time!! > stoppedAt }.await()

        assertEquals(book, first.first)
        assertEquals(book, again.first)
        assertTrue(again.second.orderBook?.asks.orEmpty().isNotEmpty())
    }
}
