/*
 * Drives the accounts tab's view model end to end. Each test starts the socket server and signs in
 * at the auth server, builds a Koin graph from the connection, core and trading modules, and then
 * takes the view model and its account-list loop from that graph. Changes go in as actions on
 * accountListSubject. Each one is checked by waiting on the loop's LiveData model until a matching
 * Success arrives. setUp must run before any Koin lookup, and tearDown hands both servers to
 * stopApp after every test.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.tasks.Task
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The accounts tab's view model, as the trading module wires it, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountPortfolioViewModelTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own servers; setUp
     * starts them.
     */
    private val server = StubServer()
    private val authServer = StubAuthServer()
    /**
     * Set in setUp; every test takes its repository and view model from this graph.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Both servers are brought up before the Koin graph is built.
        server.startForApp()
        authServer.signInAnonymously()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The view model takes the app's DecimalFormatter, whose implementation is not in the
            // build yet; nothing here formats with it.
            val formatter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DecimalFormatter::class.java)) { _, _, _ ->
                throw UnsupportedOperationException()
            } as DecimalFormatter
            // The last module binds the proxy as the DecimalFormatter. Any call on it throws
            // UnsupportedOperationException, so a path that formatted through it would fail the
            // test.
            modules(OkHttpQualifiers.okHttpModule, connectionModule, AppModules.core, TradingModules.trading, module { single { formatter } })
        }.koin
    }

    @After
    fun tearDown() {
        stopApp(server, authServer)
    }

    /**
     * Waits for a Success whose account list passes test, then returns that list.
     */
    private fun LiveData<Resource<AccountListModel>>.awaitAccounts(test: (List<AccountItem>) -> Boolean) =
        awaitValue("account list") { it is Success && test(it.data.accounts) }.data!!.accounts

    @Test
    fun accountsAreListedWithTheirBalancesAndChangedThroughTheServer() {
        // The ID token comes through a Task listener on the main thread, so the looper runs meanwhile.
        val added = koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        // Calling get() before isDone would block without idling the looper. The token listener
        // would then never run, and only the 20 s timeout would end the wait.
        while (!added.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The future is done here, so get() returns the account at once or throws the error the
        // Single ended with.
        val account = added.get()
        val viewModel = koin.get<AccountPortfolioViewModel>()
        // An empty forever-observer keeps portfolioValues active from the start, so it follows the
        // list while accounts load.
        viewModel.portfolioValues.observeForever { }
        viewModel.accountListLoop.start()
        val model = viewModel.accountListLoop.model

        // A list without a target asset yet is skipped, and so is a list with other than one
        // account; single() then takes that one entry.
        val listed = model.awaitAccounts { list -> list.singleOrNull()?.targetAsset != null }.single()
        assertEquals(account.xid, listed.xid)
        assertEquals("Main", listed.name)
        assertEquals("USD", listed.targetAsset)
        // Loading values are skipped, so the total is read only once computed.
        val total = viewModel.portfolioValues.awaitValue("portfolio total") { !it.isLoading }
        assertEquals("USD", total.currency)
        assertTrue(BigDecimal(total.balance.toString()) > BigDecimal.ZERO)
        // BigDecimal equals also compares scale. For example, a listed 123.456 rounds half-up to
        // 123.46 and must match a balance of 123.46 exactly, not 123.460.
        assertEquals(BigDecimal(listed.totalFormatted.toString()).setScale(2, java.math.RoundingMode.HALF_UP), BigDecimal(total.balance.toString()))

        // Rename, colour change and removal are sent one at a time, each waited for before the
        // next, so every wait sees the result of its own action.
        viewModel.accountListSubject.accept(OnAccountRenameRequested(account.xid, "Trading"))
        model.awaitAccounts { it.singleOrNull()?.name == "Trading" }
        viewModel.accountListSubject.accept(OnAccountColorChangeRequested(account.xid, Color.Black))
        model.awaitAccounts { it.singleOrNull()?.color == Color.Black }
        viewModel.accountListSubject.accept(RemoveAccountRequest(account.xid))
        model.awaitAccounts { it.isEmpty() }
        // With no accounts left, the portfolio reports empty but still carries a non-null balance.
        assertTrue(viewModel.portfolioValues.awaitValue("empty portfolio") { it.isEmpty }.balance != null)
    }

    @Test
    fun hiddenBalancesStayHiddenAndTheSectionKeepsItsCollapsedState() {
        // No account is created here; the first wait only needs a loaded Success with balances
        // visible, the starting state.
        val viewModel = koin.get<AccountPortfolioViewModel>()
        viewModel.accountListLoop.start()
        val model = viewModel.accountListLoop.model
        model.awaitValue("loaded list") { it is Success && it.data.isBalanceVisible }

        // The wait below accepts only a model where both actions have taken effect: balances
        // hidden and the section collapsed.
        viewModel.accountListSubject.accept(ResourceUpdateAction(selected = false))
        viewModel.accountListSubject.accept(ResourceUpdateAction.CollapseClick(isCollapsed = true))
        model.awaitValue("hidden, collapsed list") { it.data?.isBalanceVisible == false && it.data?.isPortfolioCollapsed == true }

        // A restarted loop (the tab shown again) reads the stored visibility and keeps the section.
        viewModel.accountListLoop.stop()
        // After the restart, RefreshAll makes the model reload; the first Success that follows
        // must still hold both settings.
        viewModel.accountListLoop.start()
        viewModel.accountListSubject.accept(ResourceUpdateAction.RefreshAll)
        val again = model.awaitValue("reloaded list") { it is Success }.data!!
        assertFalse(again.isBalanceVisible)
        assertTrue(again.isPortfolioCollapsed)
    }
}
