/*
 * Places one limit order for the signed-in account through the request service, then walks from
 * the accounts tab to that account's orders tab. It then reaches the cancel-all confirmation
 * twice: first from the count row's popup menu, where the dialog is dismissed, then from the
 * activity's options menu, where it is confirmed. Only the confirmed path is expected to empty the
 * list.
 */
package com.zalveria.android.feature.order.list.presentation

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.test.StartedApp
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.RequestService

/** An exchange account's orders tab, reached from the accounts tab: its orders can be cancelled, from the count row's menu or the list menu, all at once. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class OrderListCancelAllFromStartTest : StartedApp() {

    @Test
    fun theCountRowsMenuAndTheListMenuCancelAllOrders() {
        val (token, account) = signInWithAccount()
        val koin = GlobalContext.get()
        // The field map carries limit type, price 1000.0 and amount 0.5;
        // OrderSide.values().first() takes whichever side the enum declares first.
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT", "test", mapOf("orderType" to "limit", "price" to 1000.0, "amount" to 0.5), OrderSide.values().first())
        // The order is placed before any screen opens, so the orders tab has an order to show when
        // it first loads.
        Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()).get()

        val details = accountDetailsFromTheAccountsTab()
        val tabs = details.findViewById<TabLayout>(R.id.tab_layout)!!
        // Tabs are matched by their text, not their index, so the test does not depend on tab
        // order.
        await("the orders tab") { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == details.getString(R.string.orders_tab) } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == details.getString(R.string.orders_tab) }.view.performClick()
        // lateinit because the list can only be assigned inside the await block, once the fragment
        // exists.
        lateinit var list: RecyclerView
        await("the order") {
            // The orders fragment sits one level down, in a child fragment manager of one of the
            // activity's fragments; singleOrNull gives null when there is none or more than one,
            // and the block then returns false.
            val orders = details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<OrderListFragment>().singleOrNull()
            list = orders?.view?.findViewById(R.id.recycler_view) ?: return@await false
            // Measuring and laying out by hand makes the RecyclerView create its children; three
            // are expected: the count row, the day header and the order.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 3
        }

        // the count row's more opens its menu, whose cancel asks to cancel all orders
        list.getChildAt(0).findViewById<View>(R.id.more)!!.apply { assertTrue(isShown) }.performClick()
        // The shadow's menu click listener is called with the cancel item, as a tap on that item
        // would.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.action_cancel)) }
        (ShadowDialog.getLatestDialog() as AlertDialog).let { dialog ->
            assertEquals(details.getString(R.string.cancel_all_orders), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // The negative button dismisses the dialog without cancelling, so the orders are still
            // there for the second path.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        }
        // the list menu shows its cancel, which cancels them all once confirmed
        assertTrue(shadowOf(details).optionsMenu.findItem(R.id.action_cancel).isVisible)
        // clickMenuItem goes through the activity's options-menu handling, not the row's popup.
        shadowOf(details).clickMenuItem(R.id.action_cancel)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A count of 0 means the count row and day header are gone as well, not only the order.
        await("the cancelled orders gone") { list.adapter?.itemCount == 0 }
    }
}
