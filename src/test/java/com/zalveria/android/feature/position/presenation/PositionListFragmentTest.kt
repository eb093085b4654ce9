package com.zalveria.android.feature.position.presenation

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.model.entities.InstrumentId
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AccountRepository
import unnamed.RequestService
import unnamed.TradingModules

/** The instrument screen's positions tab: a position opened by a fill is listed, and its close button closes it at the market. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PositionListFragmentTest {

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
    fun anOpenPositionIsListedAndItsCloseButtonClosesIt() {
        val token = await(koin.get<Single<String>>(TradingModules.validToken))
        // the server pushes account changes to the connections that authenticated
        await(Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()))
        val account = await(koin.get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321")))
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT_PERP", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()))

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = InstrumentTabItem.Positions.instantiateFragment(InstrumentId("BINANCE", "BTCUSDT_PERP"), account.xid)
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // the count row, the day's header and the position
        waitFor("the position row") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        assertEquals(listOf(11, 12, 10), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        val row = list.getChildAt(2)
        assertEquals("BINANCE", row.findViewById<TextView>(R.id.exchange)!!.text.toString().uppercase())

        row.findViewById<android.view.View>(R.id.close)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the position closed") { list.adapter?.itemCount == 0 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.position_market_order_placed), ShadowToast.getTextOfLatestToast())
        val emptyTitle = fragment.requireView().findViewById<TextView>(R.id.empty_list_title)!!
        assertEquals(activity.getString(R.string.empty_positions_title), emptyTitle.text.toString())
    }
}
