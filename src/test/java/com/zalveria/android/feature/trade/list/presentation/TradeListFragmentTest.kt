package com.zalveria.android.feature.trade.list.presentation

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import com.zalveria.test.waitFor
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AccountRepository
import unnamed.RequestService
import unnamed.TradingModules

/** The executions list of an account: a filled order shows as a trade row under its day. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TradeListFragmentTest {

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
        server.startForApp()
        authServer.signInAnonymously()
        koin = startApp()
    }

    @After
    fun tearDown() {
        stopApp(server, authServer)
    }

    private fun <T : Any> await(single: Single<T>): T {
        val future = single.timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("an answer") { future.isDone }
        return future.get()
    }

    @Test
    fun aFilledOrderIsListedAsATradeUnderItsDay() {
        val token = await(koin.get<Single<String>>(TradingModules.validToken))
        // the server pushes account changes to the connections that authenticated
        await(Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()))
        val account = await(koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321")))
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = TradeListFragment().apply { arguments = bundleOf("exchangeId" to "BINANCE", "xid" to account.xid) }
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val emptyGroup = fragment.requireView().findViewById<android.view.View>(R.id.group_empty_list)!!
        val emptyTitle = fragment.requireView().findViewById<TextView>(R.id.empty_list_title)!!
        waitFor("the empty list") {
            emptyGroup.visibility == android.view.View.VISIBLE && emptyTitle.text.toString() == activity.getString(R.string.empty_trades_title)
        }

        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()))

        // the count row, the day's header and the trade
        waitFor("the trade row") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        assertEquals(listOf(11, 12, 10), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        val row = list.getChildAt(2)
        assertEquals("BTC/USDT", row.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(android.view.View.GONE, emptyGroup.visibility)
    }
}
