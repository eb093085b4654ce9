/*
 * Checks advanced alerts against the free alert limit. The test starts the server and signs in
 * anonymously. It then builds the app through startApp with the data and alert modules, plus an
 * auth provider made from that sign-in, and creates alerts whose operands are the price and a
 * constant. The fourth create must fail with AlertLimitExceeded, and after one delete a create
 * succeeds again.
 */
package unnamed

import android.os.Looper
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.error.response.AlertLimitExceeded
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import com.zalveria.test.startApp
import io.reactivex.Single
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Advanced (indicator) alerts through the app's alert repository against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdvAlertRepositoryTest {
    private val server = StubServer()
    private val authServer = StubAuthServer()

    @After
    fun tearDown() { stopApp(server, authServer) }

    /**
     * Subscribes a TestObserver and idles the main looper every 5 ms until a value or an error
     * arrives. The 10 s timeout turns a silent Single into an error, which assertNoErrors then
     * reports.
     */
    private fun <T : Any> Single<T>.await(): T {
        val observer = timeout(10, TimeUnit.SECONDS).test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        observer.assertNoErrors()
        return observer.values()[0]
    }

    @Test
    fun advancedAlertIsCreatedWithItsOperandsCountsToTheFreeLimitAndIsDeleted() {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        val auth = authServer.signInAnonymously()
        val koin = startApp(DataModules.data, AlertDataModules.alerts, module {
            single<UserAuthProvider> { AuthResultMapper(context, auth) }
        })
        val alerts = koin.get<AlertRepository>()
        // Each alert gets a fresh random UUID; only the constant target differs between calls.
        fun create(target: String) = alerts.createAdvAlert(
            UUID.randomUUID(), InstrumentId("BINANCE", "BTCUSDT"), "n", null, false, Timeframe.M5,
            listOf(AdvAlertOperand.Price, AdvAlertOperand.Constant(BigDecimal(target), true, null, null)),
            AlertOperation.Crossing, AlertStatus.Enabled, Analytics.Screen.AlertList
        ).await()

        val first = create("70000")
        assertTrue(first.toString(), first is Success)
        // These two fill the limit; their results are not checked, so the refusal that follows is
        // the check on the count.
        create("71000"); create("72000")
        val refused = create("73000")
        assertTrue(refused.toString(), refused is Failure && refused.throwable is AlertLimitExceeded)

        // Deleting one frees a place under the limit.
        assertTrue(alerts.deleteAlerts(emptyList(), listOf(first.data!!.alertId!!)).await() is Success)
        // With one deleted, this create is accepted and brings the count back to three.
        val again = create("74000")
        assertTrue(again.toString(), again is Success)
    }
}
