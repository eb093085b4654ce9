/*
 * Hosts TradeListFragment in FragmentHostActivity for the account and token that SignedInApp
 * provides. It waits for the empty trades state, places a market order through the app's
 * RequestService, and waits for that order to appear as a row. The fragment learns its exchange
 * and account from the exchangeId and xid arguments, and the order is sent for the same xid with
 * the session token, so the list is expected to pick the trade up without being reopened.
 */
package com.zalveria.android.feature.trade.list.presentation

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.test.FragmentHostActivity
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitFor
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.RequestService

/** The executions list of an account: a filled order shows as a trade row under its day. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TradeListFragmentTest : SignedInApp() {

    @Test
    fun aFilledOrderIsListedAsATradeUnderItsDay() {
        val (token, account) = tokenAndAccount()
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        val fragment = TradeListFragment().apply { arguments = bundleOf("exchangeId" to "BINANCE", "xid" to account.xid) }
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val emptyGroup = fragment.requireView().findViewById<android.view.View>(R.id.group_empty_list)!!
        val emptyTitle = fragment.requireView().findViewById<TextView>(R.id.empty_list_title)!!
        // Both the visible empty group and the trades-specific title are required, so a generic or
        // stale empty state does not pass.
        waitFor("the empty list") {
            emptyGroup.visibility == android.view.View.VISIBLE && emptyTitle.text.toString() == activity.getString(R.string.empty_trades_title)
        }

        // A market order for an amount of 0.5 on BTCUSDT; the side is whichever OrderSide value is
        // declared first.
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        // The Flowable from send is wrapped in a Single, which takes its one item, and await
        // blocks until that item or an error arrives.
        await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()))

        // the count row, the day's header and the trade
        waitFor("the trade row") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        // The order of view types is fixed: the trade row's type comes last.
        assertEquals(listOf(11, 12, 10), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        val row = list.getChildAt(2)
        assertEquals("BTC/USDT", row.findViewById<TextView>(R.id.title)!!.text.toString())
        // The empty group must be hidden once rows exist.
        assertEquals(android.view.View.GONE, emptyGroup.visibility)
    }
}
