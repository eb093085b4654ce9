/*
 * Tests the account repository over a Koin graph of only the OkHttp and connection modules, with
 * the socket server taken from the ServerStandIn base class. Each test builds its own graph with
 * startKoin and a repository for the token trader-1, then blocks on the Rx streams with timeouts.
 * observeAccounts gives the list, createAccount adds to it, and BalanceRepository gives a new
 * account's balances. One test stops the server partway through, to check that a balance request
 * made while disconnected is answered once the server is back on the same port.
 */
package unnamed

import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.success
import com.zalveria.android.network.websocket.error.response.UndefinedResponseError
import com.zalveria.test.ServerStandIn
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user's exchange accounts over the app's socket, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountRepositoryTest : ServerStandIn() {

    /**
     * Builds a fresh graph on each call; koin.get() resolves the repository's first parameter by
     * its type, and the token is a fixed Single.
     */
    private fun repository(): AccountRepository {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule)
        }.koin
        return AccountRepository(koin.get(), Single.just("trader-1"))
    }

    /**
     * Takes the first emission, or fails with a TimeoutException after 10 s, so a stream that
     * never emits fails the test instead of hanging it.
     */
    private fun <T> io.reactivex.Observable<T>.await(): T = timeout(10, TimeUnit.SECONDS).blockingFirst()

    /**
     * Skips non-Success states and returns the first loaded list.
     */
    private fun io.reactivex.Observable<Resource<List<AccountListItem>>>.loaded() =
        filter { it is Success }.await().data!!

    @Test
    fun addedAccountIsListedAsTheExchangesDefault() {
        val accounts = repository()
        // A new user has no accounts before anything is added.
        assertEquals(emptyList<AccountListItem>(), accounts.observeAccounts().loaded())

        val added = accounts.createAccount("BINANCE", "Main", Color.Black, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(10, TimeUnit.SECONDS).blockingGet()

        // The list read again after the add holds exactly the created item, equal to what
        // createAccount returned.
        assertEquals(listOf(added), accounts.observeAccounts().loaded())
        assertEquals("Main", added.name)
        assertEquals(Color.Black, added.color)
        // The exchange's display name comes back, not the BINANCE id that was passed in.
        assertEquals("Binance", added.exchangeName)
        // With a null second argument, observeAccount yields the added account as the exchange's
        // default; another exchange lists nothing.
        assertEquals(added, accounts.observeAccount("BINANCE", null).success().await())
        assertEquals(emptyList<AccountListItem>(), accounts.getAccounts("KRAKEN").loaded())
    }

    /**
     * Shared by connectionAndAccount and the balance tests, so both repositories ask as the same
     * user.
     */
    private val token = Single.just("trader-1")

    /** The connection's Koin and a new BINANCE account of [token]'s user. */
    private fun connectionAndAccount(): Pair<Koin, AccountListItem> {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule)
        }.koin
        // Made with apiKey only. blockingGet would throw if the server refused the add.
        val account = AccountRepository(koin.get(), token).createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456"))
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        return koin to account
    }

    @Test
    fun accountBalancesArePushedWithTheirTargetAsset() {
        val (koin, account) = connectionAndAccount()

        // The lifecycle controller and two more constructor arguments are resolved by type from
        // the same graph as the account.
        val balances = BalanceRepository(koin.get<AppLifecycleController>(), koin.get(), koin.get(), token)
            .observeBalances("BINANCE", account.xid).success().await()

        assertEquals("Main", balances.username)
        assertEquals("USD", balances.targetAsset)
        assertTrue(balances.wallets.orEmpty().isNotEmpty())
    }

    @Test
    fun balancesAskedWhileTheSocketReconnectsArePushedOnceItIsConnectedAgain() {
        val (koin, account) = connectionAndAccount()
        // the server goes away and the socket reconnects: what is sent meanwhile is dropped
        val port = server.port
        server.stop()
        // Blocks until the connection state leaves Connected, so the request below is made while
        // disconnected.
        koin.get<ConnectionStateProvider>().states.filter { it != Connected }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // toFuture subscribes at once, so the request is issued before the restart; firstOrError
        // completes the future with the first Success.
        val balances = BalanceRepository(koin.get<AppLifecycleController>(), koin.get(), koin.get(), token)
            .observeBalances("BINANCE", account.xid).success().firstOrError().toFuture()

        server.start(port)

        // Allows 20 s for the reconnect and the reply together.
        assertEquals("Main", balances.get(20, TimeUnit.SECONDS).username)
    }

    @Test
    fun emptyKeyFieldIsRefusedAndNothingIsAdded() {
        val accounts = repository()

        val refused = accounts.createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to ""))
            .map<Any> { it }.onErrorReturn { it }.timeout(10, TimeUnit.SECONDS).blockingGet()

        // The returned value's string is the assertion message, so a different type or code shows
        // what came back.
        assertTrue(refused.toString(), refused is UndefinedResponseError && refused.code == "INVALID_KEYS")
        // The refused add leaves the list empty.
        assertEquals(emptyList<AccountListItem>(), accounts.observeAccounts().loaded())
    }
}
