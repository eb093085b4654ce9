package unnamed

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataRequest
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataResponse
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.await
import com.zalveria.test.setAnonymousUser
import com.zalveria.test.startForApp
import com.zalveria.test.signInAnonymously
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watchlists tab's view model and loop, as the market module wires them, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WatchlistsViewModelTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val auth = FirebaseAuth.getInstance()
    private lateinit var koin: Koin
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    @Before
    fun setUp() {
        server.startForApp()
        authServer.signInAnonymously()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, AppModules.core, DataModules.data, MarketModules.watchlists, MarketModules.decimal, AlertDataModules.alerts)
        }.koin
        koin.setAnonymousUser()
    }

    @After
    fun tearDown() {
        stopKoin()
        auth.signOut()
        authServer.stop()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    /**
     * Adds the view model's current resource value to the timeout message, after the last value of
     * the awaited LiveData.
     */
    private fun <T> LiveData<T>.awaitValue(what: String, test: (T) -> Boolean): T =
        awaitValue(what, { koin.get<WatchlistsViewModel>().resourceLiveData.value }, test)

    /** The watchlists the stand-in server holds for the user. */
    private fun serverWatchlists(): List<String> {
        // getIdToken(false) does not force a token refresh, so a cached token can be used.
        val token = auth.currentUser!!.getIdToken(false).await().token!!
        val response = koin.get<RequestService>().send(WatchlistsDataRequest(token)).timeout(20, TimeUnit.SECONDS).blockingGet()
        // A cast failure is thrown if the answer is not a WatchlistsDataResponse. A missing list
        // counts as empty, and the names keep the server's order.
        return (response as WatchlistsDataResponse).data!!.watchlists.orEmpty().map { it.name!! }
    }

    @Test
    fun currentWatchlistShowsLivePricesAndChangesAreSaved() {
        // A watchlist with one instrument, as adding it from search saves it.
        val repository = koin.get<WatchlistSyncRepository>()
        val session = repository.watchlistsObservable.blockingFirst()
        val majors = UUID.randomUUID()
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(
            WatchlistData(majors, "Majors", tickers = listOf(WatchlistTickerData(btc, majors, "Binance", "BTC/USDT", null))),
        )), true)
        // The upload must have reached the server before the view model is created and its loop
        // started.
        awaitServer(listOf("Majors"))

        val viewModel = koin.get<WatchlistsViewModel>()
        viewModel.watchlistLoop.value.start()
        val items = viewModel.watchlistItems(majors)
        // Returns null when the list has no ticker item for btc, or that item has no price yet.
        fun price(list: List<Any>) = list.filterIsInstance<TickerItem>().singleOrNull { it.instrumentId == btc }?.price?.toString()
        val first = price(items.awaitValue("a price") { price(it) != null })!!
        // The ohlcv pushes move the price.
        items.awaitValue("a pushed price") { price(it).let { p -> p != null && p != first } }

        // Create, rename, reorder and delete, each saved on the server (setWlstReq).
        viewModel.inputConsumer.accept(AddWatchlistAction("Alts"))
        val resource = viewModel.resourceLiveData
        // The new watchlist is read at index 1 because it is appended after Majors.
        val alts = (resource.awaitValue("a new watchlist") { (it.data as Watchlists?)?.watchlists?.size == 2 }.data as Watchlists).watchlists[1]
        assertTrue(alts.tickers.isEmpty())
        viewModel.inputConsumer.accept(RenameWatchlistAction(alts.id, "Altcoins"))
        viewModel.inputConsumer.accept(MoveWatchlistAction(alts.id, 0))
        // Rename and move are sent back to back. The wait holds until both have applied, leaving
        // Altcoins first.
        resource.awaitValue("renamed first") { (it.data as Watchlists?)?.watchlists?.firstOrNull()?.name == "Altcoins" }
        awaitServer(listOf("Altcoins", "Majors"))
        viewModel.inputConsumer.accept(WatchlistDeleteEvent(alts.id))
        val left = resource.awaitValue("deleted") { (it.data as Watchlists?)?.watchlists?.size == 1 }.data as Watchlists
        // The deleted watchlist is kept as recentlyRemoved, and Majors, the only one left, is
        // current.
        assertEquals("Altcoins", left.recentlyRemoved!!.item.name)
        assertEquals(majors, left.current)
        awaitServer(listOf("Majors"))

        // An instrument added from its screen (the instrument's watchlists view model) is listed with its price.
        val eth = InstrumentId("BINANCE", "ETHUSDT")
        // parametersOf hands eth to the InstrumentWatchlistViewModel's Koin definition.
        val instrumentViewModel = koin.get<InstrumentWatchlistViewModel> { parametersOf(eth) }
        val stored = koin.get<WatchlistDataStorage>().watchlistsData!!
        // The handler is given the stored data with eth appended to every watchlist. The 2 is
        // passed to the handler as it stands.
        WatchlistsChangeHandler(instrumentViewModel, 2).invoke(stored.copy(watchlists = stored.watchlists.map {
            it.copy(tickers = it.tickers + WatchlistTickerData(eth, it.id, "Binance", "ETH/USDT", null))
        }))
        items.awaitValue("the added instrument's price") { list -> list.filterIsInstance<TickerItem>().any { it.instrumentId == eth && it.price != null } }
        // After the handler runs, the in-app notification storage must report that a ticker was
        // added.
        assertTrue(koin.get<InAppNotificationStorage>().isTickerAdded)

        // Removing the selected tickers empties the watchlist.
        viewModel.changeColor(majors, listOf(btc, eth), null)
        // The wait holds until the current watchlist has no tickers left, so both btc and eth must
        // be gone.
        resource.awaitValue("no tickers") { (it.data as Watchlists?)?.currentWatchlist?.tickers?.isEmpty() == true }
        viewModel.watchlistLoop.value.stop()
    }

    private fun awaitServer(names: List<String>) {
        val deadline = System.currentTimeMillis() + 20_000
        // Each round fetches the server's names again. On failure, the assertion's message fetches
        // them once more so they can be shown.
        while (serverWatchlists() != names) {
            assertTrue("server has ${serverWatchlists()}", System.currentTimeMillis() < deadline)
            // The uploads' ID token comes through a Task listener on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
