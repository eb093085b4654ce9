package com.zalveria.android.feature.instrument.presentation

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import org.junit.Assert.assertFalse
import unnamed.AccountRepository
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings
import com.zalveria.test.ScreenOnStandIns
import org.koin.core.context.GlobalContext
import unnamed.SettingsStorage

/** The instrument screen opened for an instrument, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentTabActivityTest : ScreenOnStandIns<InstrumentTabActivity>() {

    @Test
    fun openingAnInstrumentShowsItsNamesPriceAndTabs() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "ETHUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()

        // the header: the instrument's names and price from its snapshot
        val header = activity.binding.appBarData
        assertTrue(awaitMain(20) { header.symbol.text.toString() == "ETH/USDT" })
        assertEquals("Binance", header.exchange.text.toString())
        // the price shows beside the names when it fits there, else in the high precision row; it
        // may come a moment after the names
        val price = { header.price.text.toString() + activity.binding.instrumentHighPrecisionPrice!!.price.text }
        assertTrue(price(), awaitMain(20) { price().matches(Regex("[0-9,]+\\.[0-9]+")) })

        // the default tabs, in their order, named by their titles
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        val expected = listOf(R.string.chart_tab, R.string.orderbook_tab, R.string.last_trades_tab, R.string.alerts_tab, R.string.notes_tab)
            .map { activity.getString(it) }
        assertEquals(expected, titles)
        // each tab in its own view: its title beside its icon
        val chart = tabs.getTabAt(0)!!.customView!!
        assertEquals(expected[0], chart.findViewById<TextView>(android.R.id.text1)!!.text.toString())
        assertTrue(chart.findViewById<ImageView>(android.R.id.icon)!!.drawable != null)
    }

    @Test
    fun theTabsFollowTheSavedOrderWithTheTabsItLacksAtTheEnd() {
        // the order saved by the tab setup sheet names only some tabs
        GlobalContext.get().get<SettingsStorage>().instrumentTabSettings =
            InstrumentTabSettings(listOf(InstrumentTabItem.Notes, InstrumentTabItem.Alerts, InstrumentTabItem.Chart))
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "ETHUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        val expected = listOf(R.string.notes_tab, R.string.alerts_tab, R.string.chart_tab, R.string.orderbook_tab, R.string.last_trades_tab)
            .map { activity.getString(it) }
        assertEquals(expected, titles)
    }

    @Test
    fun theWalletRowShowsTheExchangesAccountAndALongPressMasksItsBalances() {
        // a signed-in user who adds an account on the instrument's exchange
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().await()
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "ETHUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        var added = false
        GlobalContext.get().get<AccountRepository>()
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .subscribe({ added = true }, { throw AssertionError(it) })
        assertTrue(awaitMain(20) { added })

        val row = activity.binding.appBarData.instrumentWallet!!
        assertTrue(awaitMain(20) { row.name.text.toString() == "Main" && row.root.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, row.baseAmount.visibility)
        // its balances of the two currencies (the stand-in's BINANCE account holds 3.5 ETH and 5000 USDT)
        assertTrue(awaitMain(20) { row.baseAmount.text.isNotEmpty() && row.quoteAmount.text.isNotEmpty() })
        assertEquals("3.5 ETH", "${row.baseAmount.text} ${row.baseCurrency.text}")
        assertEquals("5,000 USDT", "${row.quoteAmount.text} ${row.quoteCurrency.text}")

        // the long press masks the balances, here and in the shared setting
        row.root.performLongClick()
        assertTrue(awaitMain(20) { row.baseAmount.visibility == View.INVISIBLE })
        assertFalse(GlobalContext.get().get<BalanceStorage>().isBalanceVisible())
    }
}
