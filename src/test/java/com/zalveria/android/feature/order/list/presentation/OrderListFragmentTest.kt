/*
 * Places a limit order for the signed-in account and hosts OrderListFragment directly in a bare
 * host activity, with the exchange and account id as arguments. It then checks the rows the
 * fragment shows. The same order row goes through select, unselect and cancel, each reached by
 * clicking the row: with nothing selected a click opens its popup menu, and while the row is
 * selected a click clears the selection.
 */
package com.zalveria.android.feature.order.list.presentation

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.RequestService

/** The open orders of an account: a placed limit order is listed under its day and cancelled from its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderListFragmentTest : SignedInApp() {

    @Test
    fun aPlacedLimitOrderIsListedAndCancelledFromItsMenu() {
        val (token, account) = tokenAndAccount()
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "test",
            mapOf("orderType" to "limit", "price" to 1000.0, "amount" to 0.5), OrderSide.values().first())
        // Placing the order first means the fragment's first load already includes it.
        await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()))

        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        val fragment = OrderListFragment().apply { arguments = bundleOf("exchangeId" to "BINANCE", "xid" to account.xid) }
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // the count row, the day's header and the order
        waitFor("the order row") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        // View types are read per position, so this fixes the order of the rows, not only their
        // count.
        assertEquals(listOf(11, 12, 10), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        val row = list.getChildAt(2)
        // The instrument BTCUSDT shows in the row title split as BTC/USDT.
        assertEquals("BTC/USDT", row.findViewById<TextView>(R.id.title)!!.text.toString())

        // the row's menu selects it: the selection shows its check; a tap while selecting unselects it
        row.performClick()
        // The click opened a popup; its select item is triggered through the shadow's listener.
        ShadowPopupMenu.getLatestPopupMenu().let { menu ->
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_order_select))
        }
        // The row is fetched again by position each time because rebinding may have put a
        // different view there.
        waitFor("the selected row") { list.getChildAt(2)?.findViewById<View>(R.id.check)?.visibility == View.VISIBLE }
        list.getChildAt(2).performClick()
        waitFor("the unselected row") { list.getChildAt(2)?.findViewById<View>(R.id.check)?.visibility == View.GONE }

        // the row's menu: cancel, then confirm
        list.getChildAt(2).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_cancel))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Zero items means the count row and day header go too once the only order is cancelled.
        waitFor("the empty list") { list.adapter?.itemCount == 0 }
    }
}
