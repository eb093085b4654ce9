/*
 * Drives the alert form's view model through Koin, using the server, auth and alert modules.
 * form() makes one view model per case, starts its edit loop and records it, so tearDown can stop
 * every loop before stopApp. Each step polls the form's state with await, which idles the main
 * looper between checks, and then asserts on the model. An empty price leaves no save status, a
 * new alert is registered with a 30-day expiry, an edit by id updates the value, and a fourth
 * alert is refused with the limit error and its message.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.None
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.error.response.AlertLimitExceeded
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.math.BigDecimal
import java.time.Duration
import java.util.UUID
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The alert form: a new alert with its price and expiry, the empty price, the free limit, an edit by id. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertEditViewModelTest {
    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val btc = InstrumentId("BINANCE", "BTCUSDT")
    /**
     * Every view model made by form(); tearDown stops their loops before stopApp.
     */
    private val forms = mutableListOf<AlertEditViewModel>()

    @After
    fun tearDown() {
        forms.forEach { it.editLoop.value.stop() }
        stopApp(server, authServer)
    }

    /**
     * Checks every 5 ms with the main looper idled between checks, and fails with the given label
     * once 10 s have passed.
     */
    private fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Parameters go in the order the definition takes them: instrument, price, alert id, screen
     * and an empty SavedStateHandle. The form is recorded and its loop started before it is
     * returned.
     */
    private fun Koin.form(price: BigDecimal?, alertId: UUID? = null): AlertEditViewModel =
        get<AlertEditViewModel> { parametersOf(btc, price, alertId, Analytics.Screen.AddAlert, SavedStateHandle()) }
            .also { forms += it; it.editLoop.value.start() }

    /**
     * First value of a Flowable, waited for through await so the looper keeps running; an error or
     * a 10 s timeout fails the test.
     */
    private fun <T : Any> io.reactivex.Flowable<T>.first(what: String): T {
        val observer = timeout(10, java.util.concurrent.TimeUnit.SECONDS).test()
        await(what) { observer.valueCount() > 0 || observer.errorCount() > 0 }
        observer.assertNoErrors()
        return observer.values()[0]
    }

    /**
     * Null until the form's state has a first value.
     */
    private val AlertEditViewModel.model: AlertEditModel? get() = state.value

    @Test
    fun createEditAndLimit() {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        val auth = authServer.signInAnonymously()
        val koin = startApp(DataModules.data, AlertDataModules.alerts, module {
            single<UserAuthProvider> { AuthResultMapper(context, auth) }
        })
        val alerts = koin.get<AlertRepository>()

        // an empty price is refused: nothing is sent
        val empty = koin.form(null)
        // Submit is sent only after the current price has loaded.
        await("instrument") { empty.model?.currentPrice != null }
        empty.submit(btc, Analytics.Screen.AddAlert)
        // the loop takes its events in order on its own thread: a colour picked after the submit shows once the submit is handled
        empty.stateSubject.accept(AChangeColor(Color.White))
        await("colour") { empty.model?.color == Color.White }
        // The colour change was handled after the submit, so a status still at None means the
        // empty-price submit saved nothing.
        assertEquals(None, empty.model!!.alertSetStatus)

        // a new alert with its price, expiring after the plan's 30 days
        val form = koin.form(BigDecimal("70000"))
        await("instrument") { form.model?.currentPrice != null }
        // A new form's expiry duration is expected to be 30 days.
        assertEquals(Duration.ofDays(30), form.model!!.expiration!!.duration)
        form.submit(btc, Analytics.Screen.AddAlert)
        await("saved") { form.model?.alertSetStatus is Success<*> }
        assertEquals(AlertSaveResult.Registered, form.model!!.alertSetStatus.data)
        val saved = alerts.observeAlerts().filter { it.isNotEmpty() }.first("listed").single()
        assertEquals(BigDecimal("70000"), saved.conditionValue)
        // Days from now to the stored expiry, truncated: a 30-day expiry read a moment after
        // saving gives 29 days and some hours, hence the 29..30 range.
        val days = Duration.ofMillis(saved.expiration.time - System.currentTimeMillis()).toDays()
        assertTrue("expires in $days days", days in 29..30)

        // edited by id: the form holds the alert, +5% moves the value, the save updates it
        val edit = koin.form(null, saved.id)
        await("loaded") { edit.model?.id == saved.id && edit.model?.currentPrice != null }
        assertEquals(BigDecimal("70000"), edit.model!!.alertValue)
        // The value is set from the actual price and then raised 5%, in that order; the wait
        // checks the percent, not the value.
        edit.stateSubject.accept(OnActualPriceCLicked)
        edit.stateSubject.accept(AIncreasePercents(5))
        await("moved") { edit.model?.alertPercent == BigDecimal(5) }
        edit.submit(btc, Analytics.Screen.EditAlert)
        await("updated") { edit.model?.alertSetStatus is Success<*> }
        assertEquals(AlertSaveResult.Updated, edit.model!!.alertSetStatus.data)
        val updated = alerts.observeAlerts().filter { list -> list.single().conditionValue != BigDecimal("70000") }.first("updated").single()
        // compareTo ignores scale, so 73500 and 73500.00 count as equal, where equals would not.
        assertEquals(0, edit.model!!.alertValue!!.compareTo(updated.conditionValue))

        // past the free limit of 3 the server's AlertLimitExceeded reaches the form with its message
        repeat(2) { i ->
            val more = koin.form(BigDecimal(71000 + i))
            // The saved and edited alert plus these two make three.
            await("instrument") { more.model?.currentPrice != null }
            more.submit(btc, Analytics.Screen.AddAlert)
            await("saved") { more.model?.alertSetStatus is Success<*> }
        }
        val over = koin.form(BigDecimal("80000"))
        val messages = mutableListOf<String?>()
        // Collects every message posted from now on, so the check below expects exactly one.
        over.alertsLiveData.observeForever { messages += it }
        await("instrument") { over.model?.currentPrice != null }
        over.submit(btc, Analytics.Screen.AddAlert)
        await("refused") { over.model?.alertSetStatus is Failure<*> }
        assertTrue((over.model!!.alertSetStatus as Failure<*>).throwable is AlertLimitExceeded)
        // The refused form also reports the limit as 3.
        assertEquals(3, over.model!!.limit)
        assertEquals(listOf("Active alert limit reached"), messages)
    }
}
