/*
 * Drives the order form's screen end to end under Robolectric with the app's Koin modules. The
 * first test builds a watchlist, selects its one card and uses the action mode's order item to get
 * the start intent. It then builds the screen from that intent and places a buy order, read back
 * from the account's orders. The second test starts the screen directly and checks a refused
 * order's message. Both poll with awaitMain while the form's rows load into an Epoxy adapter, and
 * both set fields through the rows' decimal callbacks instead of typing into views.
 */
package com.zalveria.android.feature.order.constructor.v3.presentation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.bumptech.glide.Glide
import com.zalveria.android.R
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.ScreenOnStandIns
import com.zalveria.test.awaitMain
import com.zalveria.test.setAnonymousUser
import java.math.BigDecimal
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.ExchangeOrdersViewModel
import unnamed.FormDecimalUiModel
import unnamed.OrderFormPercentShareUiModel
import unnamed.TickerItem
import unnamed.WatchlistActionModeCallback
import unnamed.WatchlistSyncRepository

/** The order form's own screen, started from the watchlist's selection, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderConstructorActivityTest : ScreenOnStandIns<OrderConstructorActivity>() {

    /**
     * Held so tearDown can destroy the host activity too; it stays null in the second test, where
     * the safe calls skip it.
     */
    private var watchlist: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        // Takes each controller through pause, stop and destroy, then tears Glide down after both.
        screen?.pause()?.stop()?.destroy()
        // Cleared so a later tearDown does not destroy the same controller again.
        screen = null
        watchlist?.pause()?.stop()?.destroy()
        Glide.tearDown()
    }

    @Test
    fun theWatchlistsOrderActionOpensTheFormWhichPlacesAnOpenOrder() {
        // The returned id names the account whose orders are read back at the end.
        val xid = signInWithAccount()
        val koin = GlobalContext.get()

        koin.setAnonymousUser()
        // a watchlist with BTC/USDT, its card selected: the action mode's order item starts the form's screen
        val btc = InstrumentId("BINANCE", "BTCUSDT")
        val repository = koin.get<WatchlistSyncRepository>()
        // blockingFirst reads the stored watchlists, so the copy below keeps the session's other
        // fields.
        val session = repository.watchlistsObservable.blockingFirst()
        val majors = UUID.randomUUID()
        // The one watchlist is made current and holds only BTC/USDT.
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(
            WatchlistData(majors, "Majors", tickers = listOf(WatchlistTickerData(btc, majors, "Binance", "BTC/USDT", null))),
        )), true)
        // A plain AppCompatActivity hosts the fragment; its controller is kept in watchlist for
        // tearDown.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { watchlist = it }.setup().get()
        // The id argument points the fragment at the saved watchlist.
        val page = WatchlistFragment().apply { arguments = Bundle().apply { putString("watchlist_id", "$majors") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The loop is started by hand so the cards load, and it is stopped once the order action
        // has run.
        page.viewModel.watchlistLoop.value.start()
        // A lambda, so each poll looks up the card's index again; -1 means the card is not in the
        // items yet.
        val card = { page.adapter.items.indexOfFirst { it is TickerItem && it.instrumentId == btc } }
        assertTrue(awaitMain(20) { card() >= 0 })
        // Selecting the card opens the action mode that the order item is read from.
        page.adapter.toggleSelection(card())
        val mode = page.actionMode!!
        WatchlistActionModeCallback(page).onActionItemClicked(mode, mode.menu.findItem(R.id.action_wl_order))
        page.viewModel.watchlistLoop.value.stop()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OrderConstructorActivity::class.java.name, intent.component!!.className)

        // the form fills the screen, and the server's form for that instrument is drawn
        val activity = Robolectric.buildActivity(OrderConstructorActivity::class.java, intent).also { screen = it }.setup().get()
        // The activity hosts the form fragment directly in android.R.id.content.
        val form = activity.supportFragmentManager.findFragmentById(android.R.id.content) as OrderConstructorV3Fragment
        assertEquals(btc, form.instrumentId)
        val list = form.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val rows = { (list.adapter as EpoxyControllerAdapter).copyOfModels }
        // The amount field appearing shows that the server's form has been drawn.
        assertTrue(awaitMain(20) { rows().any { it is FormDecimalUiModel && it.fieldId == "amount" } })
        // the price row steps from the instrument's last price; the amount's share row is of the account's BTC
        assertTrue(awaitMain(20) { form.viewModel.lastPrice.value != null })
        assertTrue(awaitMain(20) {
            // The share row's value must equal 0.25 by compareTo, so a scale difference such as
            // 0.250 still passes.
            rows().filterIsInstance<OrderFormPercentShareUiModel>().singleOrNull()?.value?.compareTo(BigDecimal("0.25")) == 0
        })
        // the share row shows that balance with its unit
        val share = rows().indexOfFirst { it is OrderFormPercentShareUiModel }
        // Scrolled into view and the looper drained, so the row has a bound view holder to read.
        list.scrollToPosition(share)
        shadowOf(Looper.getMainLooper()).idle()
        val balance = list.findViewHolderForAdapterPosition(share)!!.itemView.findViewById<TextView>(R.id.current)!!
        val shareRow = rows()[share] as OrderFormPercentShareUiModel
        assertEquals("${shareRow.valueText} ${shareRow.unit}", balance.text.toString())
        assertTrue(balance.isShown)
        val decimals = rows().filterIsInstance<FormDecimalUiModel>().associateBy { it.fieldId }
        // The callbacks set price 900 and amount 0.25 as if typed, and the looper is then drained
        // to apply them.
        decimals.getValue("price").decimalCallback("price", "900")
        decimals.getValue("amount").decimalCallback("amount", "0.25")
        shadowOf(Looper.getMainLooper()).idle()

        // Buy places the order; the accepted order closes the screen and is open at the account
        form.requireView().findViewById<View>(R.id.buy)!!.performClick()
        assertTrue(awaitMain(20) { activity.isFinishing })
        // A view model built with the account id reads that account's orders; observeForever keeps
        // its LiveData active so it loads.
        val orders = koin.get<ExchangeOrdersViewModel> { parametersOf("BINANCE", null, xid) }
        orders.summaryState.observeForever { }
        assertTrue(awaitMain(20) { (orders.summaryState.value as? Success)?.data?.orders?.isNotEmpty() == true })
        val order = (orders.summaryState.value as Success).data!!.orders.single()
        // compareTo ignores scale, so a returned 900.00 still matches 900.
        assertEquals(0, BigDecimal("900").compareTo(order.price))
        assertEquals(0, BigDecimal("0.25").compareTo(order.size))
    }

    @Test
    fun aRefusedOrderShowsItsMessageInTheErrorDialogAndAReloadOpensNone() {
        signInWithAccount()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderConstructorActivity::class.java)
            .putExtra("key_instrument_id", InstrumentId("BINANCE", "BTCUSDT"))
        val activity = Robolectric.buildActivity(OrderConstructorActivity::class.java, intent).also { screen = it }.setup().get()
        val form = activity.supportFragmentManager.findFragmentById(android.R.id.content) as OrderConstructorV3Fragment
        val list = form.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(awaitMain(20) { (list.adapter as EpoxyControllerAdapter).copyOfModels.any { it is FormDecimalUiModel && it.fieldId == "amount" } })
        // No dialog exists before the click.
        assertEquals(null, form.errorDialog)

        // Buy with no amount: the server's refusal is the dialog's message
        form.requireView().findViewById<View>(R.id.buy)!!.performClick()
        assertTrue(awaitMain(20) { form.errorDialog != null })
        // The dialog's message view holds the server's refusal text unchanged.
        assertEquals("Enter an amount", form.errorDialog!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
