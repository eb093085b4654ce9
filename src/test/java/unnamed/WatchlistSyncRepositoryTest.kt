package unnamed

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.PersistentWatchlistsDataStorage
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.await
import com.zalveria.test.startForApp
import io.reactivex.rxjava3.observers.TestObserver
import java.util.UUID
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user's watchlists saved on this device and on the stand-in server (getWlstReq / setWlstReq). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WatchlistSyncRepositoryTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        server.startForApp()
        authServer.start(0)
        auth.useEmulator("127.0.0.1", authServer.port)
    }

    @After
    fun tearDown() {
        // Each test starts its own Koin, so it is stopped here. Clearing zalveria.socket.url keeps
        // any value of it from reaching the next test.
        stopKoin()
        auth.signOut()
        authServer.stop()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    /** Waits, running the main looper (where the sign-in answers), until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        // Ten-second limit. Once that has passed and done() is still false, the assertion fails
        // the test. Each round idles the main looper so that callbacks posted there run.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Signs an anonymous user in, then starts the watchlists' modules of the app's Koin. */
    private fun signInAndStartWatchlists(): Koin {
        // The sign-in is awaited first, so auth.currentUser is non-null when both tests build
        // their UserModel from its uid.
        auth.signInAnonymously().await()
        return startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, AppModules.core, MarketModules.watchlists)
        }.koin
    }

    @Test
    fun savedWatchlistIsUploadedAndLoadedBackForTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val koin = signInAndStartWatchlists()
        val sessionId = UUID.randomUUID()
        // Each emitted value is matched against this session id, which is fresh for every test.
        koin.get<UserManager>().userSubject.onNext(
            Success(UserModel(sessionId, auth.currentUser!!.uid, isAnonymous = true, email = null, displayName = null, photoUrl = null, providers = emptyList()))
        )
        val repository = koin.get<WatchlistSyncRepository>()
        val loaded: TestObserver<WatchlistsData> = repository.watchlistsObservable.test()
        // The stored watchlists first, then the server's: a new user's first one, empty.
        waitUntil { loaded.values().size >= 2 }
        val empty = loaded.values()[1]
        assertEquals(sessionId, empty.userSessionId)
        // For a new user, the server's answer holds exactly one watchlist, named Default, with no
        // tickers.
        assertEquals(listOf("Default" to emptyList<WatchlistTickerData>()), empty.watchlists.map { it.name to it.tickers })

        val watchlistId = UUID.randomUUID()
        val ticker = WatchlistTickerData(InstrumentId("BINANCE", "BTCUSDT"), watchlistId, "Binance", "BTC/USDT", null)
        val saved = empty.copy(current = watchlistId, watchlists = listOf(WatchlistData(watchlistId, "Majors", tickers = listOf(ticker))))
        repository.saveWatchlists(saved, true)

        // The save shows up as a third emission. That emission must equal the saved data, and so
        // must what a new PersistentWatchlistsDataStorage reads back from the device.
        waitUntil { loaded.values().size >= 3 }
        assertEquals(saved, loaded.values().last())
        assertEquals(saved, PersistentWatchlistsDataStorage(app).watchlistsData)
    }

    @Test
    fun anotherSessionsStoredWatchlistsAreNotShown() {
        val koin = signInAndStartWatchlists()
        val previousSession = UUID.randomUUID()
        val watchlistId = UUID.randomUUID()
        // Stores data tagged with previousSession before the user for sessionId is published.
        koin.get<WatchlistDataStorage>().watchlistsData = WatchlistsData(
            previousSession, watchlistId, listOf(WatchlistData(watchlistId, "Old", tickers = emptyList())),
            WatchlistData(previousSession, "", tickers = emptyList()),
        )
        val sessionId = UUID.randomUUID()
        koin.get<UserManager>().userSubject.onNext(
            Success(UserModel(sessionId, auth.currentUser!!.uid, isAnonymous = true, email = null, displayName = null, photoUrl = null, providers = emptyList()))
        )

        // The first emission already carries the new session id and an empty list, so the
        // watchlists stored for previousSession are not shown.
        val first = koin.get<WatchlistSyncRepository>().watchlistsObservable.blockingFirst()

        assertEquals(sessionId, first.userSessionId)
        assertEquals(emptyList<WatchlistData>(), first.watchlists)
    }
}
