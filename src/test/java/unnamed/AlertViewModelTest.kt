/*
 * Runs the alert list's view model over the app's modules. startWithAlerts starts the servers,
 * builds the graph and creates the given price alerts one at a time. The first test takes the tab
 * through listing, search, disabling, removal by status, colouring the selection and storing the
 * sort in the settings. The second checks that a list opened for one instrument removes only that
 * instrument's alerts. Each change is checked by polling a LiveData with awaitValue, which keeps
 * the main looper running.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import com.zalveria.test.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The alerts tab's list (AlertViewModel as the app's modules make it) against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertViewModelTest {
    private val server = StubServer()
    private val authServer = StubAuthServer()

    @After
    fun tearDown() { stopApp(server, authServer) }

    /**
     * Adds an empty forever-observer so the LiveData is active, then idles the looper every 10 ms
     * until the value matches. check fails with the last value after 10 s. Each call adds one more
     * observer.
     */
    private fun <T> LiveData<T>.awaitValue(until: (T) -> Boolean): T {
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (value?.let(until) != true) {
            check(System.currentTimeMillis() < end) { "no matching value, last $value" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // The loop ends only on a matching non-null value, so !! holds here.
        return value!!
    }

    /**
     * Rows of a Success, cast to AlertUiModel; any other resource gives an empty list, and an item
     * of another type would throw ClassCastException.
     */
    private fun Resource<AlertListData>.rows() = (this as? Success)?.data?.items.orEmpty().map { it as AlertUiModel }

    /** The app's modules signed in at the stand-ins, with a price alert made for each (instrument, price, note). */
    private fun startWithAlerts(vararg made: Triple<InstrumentId, String, String?>): Koin {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        val auth = authServer.signInAnonymously()
        val koin = startApp(module {
            single<UserAuthProvider> { AuthResultMapper(context, auth) }
        })
        // Alerts are made in the given order, each awaited on its future before the next.
        made.forEach { (id, price, note) ->
            koin.get<AlertRepository>().createPriceAlert(UUID.randomUUID(), id, BigDecimal(price), note, null, false,
                AlertStatus.Enabled, Analytics.Screen.AlertList).timeout(10, TimeUnit.SECONDS).toFuture().let { f ->
                while (!f.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            }
        }
        return koin
    }

    @Test
    fun tabListsSearchesDisablesRemovesByStatusAndColorsTheUsersAlerts() {
        val btc = InstrumentId("BINANCE", "BTCUSDT")
        val koin = startWithAlerts(Triple(btc, "70000", null), Triple(btc, "60000", "buy the dip"))

        // parametersOf(null, true) opens the list with no instrument, so every alert is shown; the
        // second test passes an instrument instead.
        val viewModel = koin.get<AlertViewModel> { parametersOf(null, true) }
        // The list screen follows the filter, as AlertListFragment does; removing by status keeps to it.
        viewModel.filterLive.observeForever { }
        val listed = viewModel.alertsLive.awaitValue { it.rows().size == 2 }.rows()
        assertEquals(setOf(BigDecimal("70000"), BigDecimal("60000")), listed.map { it.conditionValue }.toSet())
        // Waits for the first false value, so the assert checks that the list is not empty.
        assertEquals(false, viewModel.emptyLive.awaitValue { !it })
        // The upper-case query still finds the note buy the dip, so the search is expected to
        // ignore case.
        viewModel.setSearchQuery("DIP")
        assertEquals("buy the dip", viewModel.alertsLive.awaitValue { it.rows().size == 1 }.rows().single().note)
        viewModel.setSearchQuery(null)
        viewModel.alertsLive.awaitValue { it.rows().size == 2 }

        // The alert to disable is picked from the listed rows by its 70000 value.
        viewModel.setAlertEnabled(listed.first { it.conditionValue == BigDecimal("70000") }, false)
        viewModel.alertsLive.awaitValue { rows -> rows.rows().any { it.status == AlertStatus.Disabled } }

        // Removing the disabled type leaves the 60000 alert, still enabled.
        viewModel.removeByType(AlertType.Disabled)
        val left = viewModel.alertsLive.awaitValue { it.rows().size == 1 }.rows()
        assertEquals(BigDecimal("60000"), left.single().conditionValue)
        assertEquals(AlertStatus.Enabled, left.single().status)

        // The action mode's color: the picked rows' alerts take it.
        viewModel.select(left, true)
        // The selection is read back from selectionLive once it is non-empty, so applyColor gets
        // the rows the view model holds as selected.
        viewModel.applyColor(viewModel.selectionLive.awaitValue { it.isNotEmpty() }.toList(), Color.White)
        viewModel.alertsLive.awaitValue { rows -> rows.rows().singleOrNull()?.color == Color.White }

        // The chosen sort is kept in the user's settings at the server.
        viewModel.setSortOption(AlertSort.Expiration, false)
        // The PurchaseStore binding is cast to the settings implementation to reach its settings
        // stream; the cast throws if the graph binds another type.
        val stored = (koin.get<PurchaseStore>() as SettingsDataRepositoryImpl).settings
            .filter { (it as? Success)?.data?.alertSort == AlertSort.Expiration }
        // The filter and take(1) complete on the first settings value with the new sort;
        // assertValueCount(1) fails if the timeout ended the stream instead.
        val observer = stored.take(1).timeout(10, TimeUnit.SECONDS).test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        observer.assertValueCount(1)
    }

    @Test
    fun anInstrumentsListRemovesByTypeOnlyItsOwnAlerts() {
        val btc = InstrumentId("BINANCE", "BTCUSDT")
        // Two alerts at the same price, on different instruments.
        val koin = startWithAlerts(Triple(btc, "100", null), Triple(InstrumentId("BINANCE", "ETHUSDT"), "100", null))

        // Opened for btc, the list shows only its one alert.
        val viewModel = koin.get<AlertViewModel> { parametersOf(btc, true) }
        viewModel.filterLive.observeForever { }
        viewModel.alertsLive.awaitValue { it.rows().size == 1 }
        viewModel.removeByType(AlertType.All)
        viewModel.alertsLive.awaitValue { it.rows().isEmpty() }
        // The other instrument's alert is kept.
        val left = koin.get<AlertRepository>().observeAlerts().timeout(10, TimeUnit.SECONDS).test()
        while (left.valueCount() == 0 && left.errorCount() == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // last() takes the newest emission, which must hold only the ETHUSDT alert.
        assertEquals(listOf("ETHUSDT"), left.values().last().map { it.symbolId })
    }
}
