package com.zalveria.android.feature.order.list.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.AccountRepository
import unnamed.AppModules
import unnamed.RequestService
import unnamed.TradingModules

/** The open orders of an account: a placed limit order is listed under its day and cancelled from its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderListFragmentTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppThemeDark)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.fragment_container)
        }
    }

    private val server = StubServer()
    private val authServer = StubAuthServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start(0)
        authServer.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        // the analytics SDKs do not start under Robolectric: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
    }

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun <T : Any> await(single: Single<T>): T {
        val future = single.timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("an answer") { future.isDone }
        return future.get()
    }

    @Test
    fun aPlacedLimitOrderIsListedAndCancelledFromItsMenu() {
        val token = await(koin.get<Single<String>>(TradingModules.validToken))
        // the server pushes order changes to the connections that authenticated
        await(Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()))
        val account = await(koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321")))
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "test",
            mapOf("orderType" to "limit", "price" to 1000.0, "amount" to 0.5), OrderSide.values().first())
        await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()))

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = OrderListFragment().apply { arguments = bundleOf("exchangeId" to "BINANCE", "xid" to account.xid) }
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // the count row, the day's header and the order
        waitFor("the order row") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        assertEquals(listOf(11, 12, 10), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        val row = list.getChildAt(2)
        assertEquals("BTC/USDT", row.findViewById<TextView>(R.id.title)!!.text.toString())

        // the row's menu selects it: the selection shows its check; a tap while selecting unselects it
        row.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { menu ->
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_order_select))
        }
        waitFor("the selected row") { list.getChildAt(2)?.findViewById<View>(R.id.check)?.visibility == View.VISIBLE }
        list.getChildAt(2).performClick()
        waitFor("the unselected row") { list.getChildAt(2)?.findViewById<View>(R.id.check)?.visibility == View.GONE }

        // the row's menu: cancel, then confirm
        list.getChildAt(2).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_cancel))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the empty list") { list.adapter?.itemCount == 0 }
    }
}
