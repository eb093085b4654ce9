/*
 * Opens AccountDetailsActivity for the account tokenAndAccount creates, passing the exchange id
 * and the account's xid as extras. It checks the header, the tab titles, the balance masking
 * toggle, the asset instrument picker, the balance tab's wallet and rows, and the fundings tab.
 * Each test takes the single AccountDetailsFragment from the activity's fragments and drives it
 * directly through onMenuItemSelected and onMessage rather than through its views. Lists are
 * measured and laid out by hand before their children are read. Every change that loads data is
 * polled for with waitFor, while dialogs opened by a call need only an idle of the main looper.
 */
package com.zalveria.android.feature.account.details.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import unnamed.AccountTabFactory
import unnamed.AssetFragment
import unnamed.InstrumentSearchViewModel
import unnamed.TabsPagerAdapter

/** An exchange account's details: its name, exchange and total in the header, its lists as tabs, the balance hidden on request, an asset's instruments to choose from, the fundings tab, the balance tab's balances. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountDetailsActivityTest : SignedInApp() {

    /** A BINANCE account's details screen, as the accounts tab opens it. */
    private fun openAccount(): AccountDetailsActivity {
        // Only the created account's xid is used here; the first element of the pair is ignored.
        val account = tokenAndAccount().second

        val app = RuntimeEnvironment.getApplication()
        // The intent names the activity by its class-name string and carries the exchange id
        // BINANCE together with the account's xid.
        return Robolectric.buildActivity(
            AccountDetailsActivity::class.java,
            Intent().setClassName(app, "com.zalveria.android.feature.account.details.presentation.AccountDetailsActivity")
                .putExtra("EXTRA_EXCHANGE_ID", "BINANCE").putExtra("EXTRA_XID", account.xid)
        ).setup().get()
    }

    @Test
    fun theHeaderShowsTheAccountAndItsTotalAndTheTabsItsLists() {
        val activity = openAccount()
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
        // The balance is a TextSwitcher, so the shown text is read from its currentView, which
        // changes when the switcher swaps views.
        val balance = activity.findViewById<android.widget.TextSwitcher>(R.id.balance)!!
        fun shownBalance() = (balance.currentView as? TextView)?.text?.toString()

        // The test waits until both the account name and a non-empty total are in, since they may
        // arrive at different times.
        waitFor("the account's total") { text(R.id.name) == "Main" && !shownBalance().isNullOrEmpty() }
        assertEquals("Binance", text(R.id.exchange))
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // The screen has exactly four tabs, in the order balance, orders, executions, positions.
        assertEquals(
            listOf(R.string.balance_tab, R.string.orders_tab, R.string.executions_tab, R.string.positions_tab).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
        assertEquals(true, shownBalance()!!.any { it.isDigit() })

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().single()
        // Each R.id.visibility selection toggles masking: the first replaces the total with ***,
        // and the second brings the digits back.
        fragment.onMenuItemSelected(RoboMenuItem(R.id.visibility))
        waitFor("the hidden balance") { shownBalance() == "***" }
        // a second tap shows it again
        fragment.onMenuItemSelected(RoboMenuItem(R.id.visibility))
        waitFor("the balance shown again") { shownBalance()!!.any { it.isDigit() } }
    }

    @Test
    fun anAssetOpensItsInstrumentsOnTheAccountsExchangeAndTheSearchNarrowsThem() {
        val activity = openAccount()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().single()
        waitFor("the account") { activity.findViewById<TextView>(R.id.exchange)?.text?.toString() == "Binance" }

        // onMessage with an asset code opens InstrumentSelectFragment as a child fragment. Its
        // title names the asset and the exchange's display name.
        fragment.onMessage("USDT")
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<InstrumentSelectFragment>().single()
        assertEquals("USDT pairs on Binance", picker.binding.dialogTitle.text.toString())
        // The progress view hides once the exchange's USDT instruments have loaded.
        waitFor("the exchange's USDT instruments") { !picker.binding.progressInit.isShown }
        val model = picker.getViewModel<InstrumentSearchViewModel>()
        fun symbols() = model.instruments.value!!.instruments.map { it.id.symbol }
        // The symbols are sorted so only membership is checked. The three USDT symbols include the
        // BTCUSDT_PERP one.
        assertEquals(listOf("BTCUSDT", "BTCUSDT_PERP", "ETHUSDT"), symbols().sorted())

        // The lowercase query "eth" narrows the list to ETHUSDT alone, and clearing the search
        // restores all three.
        picker.binding.searchEdit.setText("eth")
        waitFor("the search's instruments") { symbols() == listOf("ETHUSDT") }
        picker.binding.searchClear.performClick()
        waitFor("all again") { symbols().size == 3 }

        // choosing one opens it on the account's instrument screen
        picker.binding.searchEdit.setText("eth")
        // the list's own rows narrowed to the one shown
        waitFor("the one row") {
            // The test waits until the adapter and the laid-out children both hold one row titled
            // ETH/USDT, so the click below lands on that row.
            picker.binding.dialogList.run { measure(0, 0); layout(0, 0, 1000, 2000); adapter!!.itemCount == 1 && childCount == 1 && getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString() == "ETH/USDT" }
        }
        picker.binding.dialogList.getChildAt(0).performClick()
        // The picker starts InstrumentTabActivity with the chosen InstrumentId and passes the
        // screen's EXTRA_XID on as key_xid.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(InstrumentTabActivity::class.java.name, opened.component?.className)
        assertEquals(InstrumentId("BINANCE", "ETHUSDT"), opened.getParcelableExtra<InstrumentId>("key_instrument_id"))
        assertEquals(activity.intent.getSerializableExtra("EXTRA_XID"), opened.getSerializableExtra("key_xid"))
    }

    @Test
    fun theBalanceTabListsTheAccountsWalletsAndBalancesAndAnAssetRowOpensItsInstruments() {
        val activity = openAccount()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().single()
        // The balance tab's AssetFragment appears among the child fragments only after a while, so
        // it is waited for before single().
        waitFor("the balance tab") { fragment.childFragmentManager.fragments.any { it is AssetFragment } }
        val tab = fragment.childFragmentManager.fragments.filterIsInstance<AssetFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each call lays out a 1000 x 5000 area, so every row of the tab is a child when the list
        // is read.
        fun views() = list.run { measure(0, 0); layout(0, 0, 1000, 5000); (0 until childCount).map { getChildAt(it) } }
        // the balance rows, under their wallet's header
        fun rows() = views().filter { it.findViewById<View>(R.id.currency) != null }
        fun TextView.shown() = text.toString()
        fun assets() = rows().map { it.findViewById<TextView>(R.id.currency)!!.shown() }
        // The expected balance rows are BTC, ETH and USDT, in that order, and the first view is
        // the wallet header above them.
        waitFor("the account's balances") { assets() == listOf("BTC", "ETH", "USDT") }
        val wallet = views().first()
        assertEquals("Spot", wallet.findViewById<TextView>(R.id.name)!!.shown())
        // each row: the asset's total, and its value in the account's target asset
        val btcTotal = rows()[0].findViewById<View>(R.id.container_total)!!
        // BTC's total shows 0.25, and its converted value is labelled USD beside it.
        assertEquals("0.25", btcTotal.findViewById<TextView>(R.id.balance)!!.shown())
        assertEquals("USD", rows()[0].findViewById<TextView>(R.id.currency_target)!!.shown())
        assertEquals(true, btcTotal.findViewById<TextView>(R.id.balance_target)!!.shown().any { it.isDigit() })

        // hidden balances are masked in the tab too
        fragment.onMenuItemSelected(RoboMenuItem(R.id.visibility))
        // The toggle on the details fragment masks the tab's row amounts as ***, and a second
        // toggle restores 0.25.
        waitFor("the masked amounts") { rows()[0].findViewById<View>(R.id.container_total)!!.findViewById<TextView>(R.id.balance)!!.shown() == "***" }
        fragment.onMenuItemSelected(RoboMenuItem(R.id.visibility))
        waitFor("the amounts again") { rows()[0].findViewById<View>(R.id.container_total)!!.findViewById<TextView>(R.id.balance)!!.shown() == "0.25" }

        // the wallet's header folds its balances away and shows them again
        wallet.findViewById<View>(R.id.collapse_hitbox)!!.performClick()
        // When folded, the list holds only the wallet header and no balance rows.
        waitFor("the folded wallet") { assets().isEmpty() && views().size == 1 }
        views().first().findViewById<View>(R.id.collapse_hitbox)!!.performClick()
        waitFor("the balances again") { assets().size == 3 }

        // Row 2 is USDT, so tapping it opens the same picker that onMessage("USDT") opened.
        rows()[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<InstrumentSelectFragment>().single()
        assertEquals("USDT pairs on Binance", picker.binding.dialogTitle.text.toString())
    }

    @Test
    fun theFundingsTabOpensWithNoFundingsAndItsSearchFindsNone() {
        val activity = openAccount()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        waitFor("the account's tabs") { (pager.adapter?.count ?: 0) > 1 }

        // AccountTabFactory, given the pager's adapter and 5, builds the fundings fragment, which
        // is not among the four visible tabs. It is added straight over the content with commitNow
        // so its view exists at once.
        val fundings = AccountTabFactory(pager.adapter as TabsPagerAdapter, 5)() as FundingListFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fundings).commitNow()
        fun shown(id: Int) = fundings.requireView().findViewById<TextView>(id)?.text?.toString()
        // A fresh account has no fundings, so the empty title shows and the progress view is
        // hidden.
        waitFor("the empty list") { shown(R.id.empty_list_title) == activity.getString(R.string.empty_fundings_title) }
        assertEquals(false, fundings.requireView().findViewById<View>(R.id.progress_init)!!.isShown)

        // The list is expanded before the search. The empty-result subtitle then quotes the query
        // btc.
        fundings.viewModel.setExpanded(true)
        fundings.viewModel.search("btc")
        waitFor("the search's empty result") { shown(R.id.empty_list_subtitle) == activity.getString(R.string.search_empty_result, "btc") }
    }
}

