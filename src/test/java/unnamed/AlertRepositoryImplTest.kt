/*
 * Checks price alerts through the alert repository. The repository is built from all the app's
 * modules, the data and alert modules, and a last module that supplies the auth provider from this
 * sign-in and a recording analytics handler. The test creates three alerts and checks that the
 * first is listed with its value. It then sees a fourth refused with AlertLimitExceeded, and
 * counts three alerts in the list and three alert-added calls on the handler.
 */
package unnamed

import android.os.Looper
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.robolectric.Shadows.shadowOf
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.network.websocket.error.response.AlertLimitExceeded
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import java.lang.reflect.Proxy
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertRepositoryImplTest {
    /**
     * A new instance per test, so each test starts its own servers.
     */
    private val server = StubServer()
    private val authServer = StubAuthServer()

    @After
    fun tearDown() { stopApp(server, authServer) }

    /**
     * Polls a TestObserver every 5 ms with the main looper idled, until a value or an error
     * arrives; an error or the 10 s timeout fails the test.
     */
    private fun <T : Any> io.reactivex.Flowable<T>.await(): T {
        val observer = timeout(10, TimeUnit.SECONDS).test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        observer.assertNoErrors()
        return observer.values()[0]
    }

    /**
     * Filled by the proxy; the test expects one entry per accepted create.
     */
    private val added = mutableListOf<String>()

    /** The analytics services can't be reached here: only the alert-added event is recorded. */
    private fun analytics(): AnalyticsHandler =
        Proxy.newProxyInstance(AnalyticsHandler::class.java.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, method, args ->
            if (method.name == "onAlertAdded") added += args[1].toString()
            // Every call, onAlertAdded included, returns null to its caller; only onAlertAdded's
            // second argument is recorded, as a string.
            null
        } as AnalyticsHandler

    @Test
    fun createdAlertIsListedAndTheFourthIsPastTheFreeLimit() {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        val auth = authServer.signInAnonymously()
        val koin = startKoin {
            androidContext(context)
            modules(AppModules.all + DataModules.data + AlertDataModules.alerts + module {
                single<UserAuthProvider> { AuthResultMapper(context, auth) }
                single<AnalyticsHandler> { analytics() }
            })
        }.koin
        val alerts = koin.get<AlertRepository>()
        val btc = InstrumentId("BINANCE", "BTCUSDT")
        // toFlowable lets the Flowable helper wait on the Single's one result.
        fun create(target: String) = alerts.createPriceAlert(UUID.randomUUID(), btc, BigDecimal(target), "n", null, false,
            AlertStatus.Enabled, Analytics.Screen.AlertList).toFlowable().await()

        val first = create("70000")
        assertTrue(first.toString(), first is Success)
        // Skips empty lists and takes the first one that holds an alert.
        val listed = alerts.observeAlerts().filter { it.isNotEmpty() }.await()
        assertEquals(listOf(first.data!!.alertId), listed.map { it.id })
        assertEquals(BigDecimal("70000"), listed.single().conditionValue)
        create("71000"); create("72000")
        val refused = create("73000")
        assertTrue(refused.toString(), refused is Failure && refused.throwable is AlertLimitExceeded)
        // Waits for at least three and asserts exactly three, so the refused fourth must not be
        // listed.
        assertEquals(3, alerts.observeAlerts().filter { it.size >= 3 }.await().size)
        // The refused create records no alert-added call.
        assertEquals(3, added.size)
    }
}
