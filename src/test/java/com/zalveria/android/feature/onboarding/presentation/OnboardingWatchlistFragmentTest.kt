package com.zalveria.android.feature.onboarding.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.UserManager
import unnamed.WatchlistSyncRepository
import java.lang.reflect.Proxy
import java.util.UUID

/** The onboarding's watchlist page: the configured instruments with prices, a tap saves one to the watchlist. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingWatchlistFragmentTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val auth = FirebaseAuth.getInstance()
    private lateinit var koin: Koin
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    @Before
    fun setUp() {
        server.start(0)
        authServer.start(0)
        auth.useEmulator("127.0.0.1", authServer.port)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val signIn = auth.signInAnonymously()
        while (!signIn.isComplete) Thread.sleep(5)
        // the analytics implementation is not in the build yet: events go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }.koin
        koin.get<UserManager>().callback.onNext(Success(UserModel(
            UUID.randomUUID(), auth.currentUser!!.uid, isAnonymous = true, email = null, displayName = null, photoUrl = null,
            providers = emptyList(), limits = Limits(watchlists = 2, tickers = 10),
        )))
        val instrument = { name: String, symbol: String ->
            """{"name":"$name","spotExchange":"BINANCE","spotSymbol":"$symbol","futuresExchange":"BINANCE","futuresSymbol":"$symbol","icon":"$name"}"""
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>("onboardingInstruments" to """{"instruments":[${instrument("Bitcoin", "BTCUSDT")},${instrument("Ethereum", "ETHUSDT")}]}"""),
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        auth.signOut()
        authServer.stop()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aTapSavesTheInstrumentToTheWatchlistAndNextGoesOn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java).putExtra("page", 0)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as OnboardingWatchlistFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun name(row: View) = row.findViewById<TextView>(R.id.name)!!.text.toString()
        fun price(row: View) = row.findViewById<TextView>(R.id.price)!!.text.toString()
        // the configured instruments, with their prices from the server
        awaitMain { rows().map(::name) == listOf("Bitcoin", "Ethereum") && rows().all { price(it).any(Char::isDigit) } }

        val watchlists = koin.get<WatchlistSyncRepository>()
        rows().first().performClick()
        awaitMain { rows().first().findViewById<CheckBox>(R.id.checkbox)!!.isChecked }
        val saved = watchlists.watchlistsObservable.blockingFirst()
        assertEquals(listOf(btc), saved.watchlists.single().tickers.map { it.instrumentId })
        assertEquals(saved.watchlists.single().id, saved.current)
        assertTrue(!rows()[1].findViewById<CheckBox>(R.id.checkbox)!!.isChecked)

        // a second tap takes it out again
        rows().first().performClick()
        awaitMain { !rows().first().findViewById<CheckBox>(R.id.checkbox)!!.isChecked }
        assertEquals(emptyList<InstrumentId>(), watchlists.watchlistsObservable.blockingFirst().watchlists.single().tickers.map { it.instrumentId })

        page.requireView().findViewById<View>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }
}
