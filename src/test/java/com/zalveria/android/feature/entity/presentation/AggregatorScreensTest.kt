/*
 * Checks the account's Orders, Positions and Trades lists, reached through the main screen's
 * drawer under Robolectric. The account and its orders are created first, with no screen shown:
 * anonymous sign-in on the auth emulator, a token from Koin, an AuthRequest, then the account and
 * two orders. pick() opens the drawer, fires a menu row, follows the started intent to the
 * aggregator activity and returns that activity's only child page. entry() forces layout until the
 * list holds exactly the expected rows. The second test removes the account while its page is
 * shown and checks that only the new account's page stays attached.
 */
package com.zalveria.android.feature.entity.presentation

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import io.reactivex.Single
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.AccountRepository
import unnamed.RequestService
import unnamed.TradingModules

/** The drawer's Orders, Positions and Trades screens from the app's start: the pages of the user's account on the stand-in; a closed position's fill is listed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class AggregatorScreensTest : StartedApp() {

    /**
     * Turns the Single into a Future and polls it with await, so get() runs only once the future
     * is done; it returns the value at once or rethrows the failure wrapped in an
     * ExecutionException.
     */
    private fun <T : Any> Single<T>.result(): T {
        val future = toFuture()
        await("an answer") { future.isDone }
        return future.get()
    }

    /** The drawer of [main]: opens it, picks the row, and opens the screen that the row starts; its page of the account. */
    private fun pick(main: MainActivity, row: Int): Fragment {
        // The BottomNavFragment is looked up by its tag; the cast fails if MainActivity has not
        // attached it under that tag.
        val binding = (main.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).requireBinding()
        // The 1×1 bitmap only gives draw() a target, so that views which advance on each draw get
        // frames.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // One settle is 60 frames of 16 ms of looper time, 960 ms in all, with the whole window
        // drawn after each frame so the drawer's animation runs to its end.
        fun settle() = repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.window.decorView.draw(canvas)
        }
        // The drawer is opened and settled before the row is picked, and settled again after it,
        // so the row's action sees a fully opened drawer.
        binding.drawerLayout.open()
        settle()
        // With flags 0, performIdentifierAction fires the menu item with this id as a tap would.
        binding.navigationView.menu.performIdentifierAction(row, 0)
        settle()
        // Drains the recorded intents and drops each one until it finds one for a class in this
        // package whose name contains "Aggregator". If there is none, the sequence ends at null
        // and first() throws NoSuchElementException.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.packageName == main.packageName && "Aggregator" in it.component!!.className }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as FragmentActivity
        // The aggregator fragment sits in the activity's content root, and the account pages are
        // its children.
        val aggregator = screen.supportFragmentManager.findFragmentById(android.R.id.content)!!
        await("the account's page") { aggregator.childFragmentManager.fragments.isNotEmpty() }
        // single() fails if more than one page is attached, so this expects one account.
        return aggregator.childFragmentManager.fragments.single()
    }

    /** The list's rows once it holds the count row, the day's header and [entries] entries. */
    private fun Fragment.entry(entries: Int = 1): RecyclerView {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each poll measures with unspecified specs, then lays out at 1080×1920 so the
        // RecyclerView creates its children. Both the adapter count and the child count must equal
        // 2 + entries (3 for the default), so getChildAt(2) is the first entry.
        await("the entry") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.adapter?.itemCount == 2 + entries && list.childCount == 2 + entries }
        return list
    }

    @Test
    fun theDrawersRowsListTheAccountsOpenOrderPositionAndFills() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        // The Koin graph started with the app supplies the token, the request service and the
        // repository.
        val koin = GlobalContext.get()
        // The token comes from the validToken qualifier and is sent in an AuthRequest before any
        // account call; the same token goes with each order.
        val token = koin.get<Single<String>>(TradingModules.validToken).result()
        Single.fromPublisher(koin.get<RequestService>().send(AuthRequest(token, null)).toFlowable()).result()
        // The new account's xid is the target of both orders below.
        val account = koin.get<AccountRepository>().createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-1", "secret" to "s-1")).result()
        // an open limit order, and a market fill that opens a position
        listOf(
            PlaceFormOrderDto("BINANCE", "BTCUSDT", "test", mapOf("orderType" to "limit", "price" to 1000.0, "amount" to 0.5), OrderSide.values().first()),
            PlaceFormOrderDto("BINANCE", "BTCUSDT_PERP", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first()),
        ).forEach { Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, it, token)).toFlowable()).result() }

        // MainActivity is built only after the account and its orders exist.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val orders = pick(main, R.id.navigation_item_orders) as OrderListFragment
        val orderRows = orders.entry()
        // Child 2 is the first entry, after the count row and the day's header.
        assertEquals("BTC/USDT", orderRows.getChildAt(2).findViewById<TextView>(R.id.title)!!.text.toString())
        // the order's menu cancels it, after confirmation
        orderRows.getChildAt(2).performClick()
        // The row's click opened a popup menu, and its listener is called directly with the cancel
        // item.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_cancel))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The count drops to 0, not 2: once the last order is gone, the count row and the header
        // go as well.
        await("the cancelled order gone") { orderRows.adapter?.itemCount == 0 }

        // The same MainActivity is reused, so pick() opens its drawer a second time.
        val positions = pick(main, R.id.navigation_item_positions) as PositionListFragment
        val positionRows = positions.entry()
        // The exchange label is compared upper-cased, so only its letters matter.
        assertEquals("BINANCE", positionRows.getChildAt(2).findViewById<TextView>(R.id.exchange)!!.text.toString().uppercase())
        // the position's close button closes it at the market, after confirmation
        positionRows.getChildAt(2).findViewById<android.view.View>(R.id.close)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the closed position gone") { positionRows.adapter?.itemCount == 0 }
        // the fills: the one that opened the position and the one that closed it
        val trades = pick(main, R.id.navigation_item_trades) as TradeListFragment
        // entry(2) waits for 4 rows: the count row, the header and two fills.
        val tradeRows = trades.entry(2)
        // Children 2 and 3 are the two fills, and both must show "BTC/USDT".
        assertEquals(listOf("BTC/USDT", "BTC/USDT"), (2..3).map { tradeRows.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() })
    }

    @Test
    fun aRemovedAccountsPageGivesWayToTheNextAccountsPage() {
        // Only the created account, the pair's second part, is kept.
        val (_, first) = signInWithAccount()
        val accounts = GlobalContext.get().get<AccountRepository>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // requireParentFragment steps up from the account's page to the aggregator that holds the
        // pages.
        val aggregator = pick(main, R.id.navigation_item_orders).requireParentFragment()
        // The removal finishes before the second account is created.
        accounts.removeAccount(first.xid).toSingleDefault(Unit).get()
        val second = accounts.createAccount("BINANCE", "Second", null, mapOf("apiKey" to "k-2", "secret" to "s-2")).get()
        await("the second account's page alone") {
            // Only attached pages count, each keyed by its "xid" argument. The list must be
            // exactly the second account's xid, so the removed account's page must be detached or
            // gone and no duplicate page may remain.
            aggregator.childFragmentManager.fragments.filter { !it.isDetached }.map { it.requireArguments().get("xid") } == listOf(second.xid)
        }
    }
}
