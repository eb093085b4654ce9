package com.zalveria.android.feature.account.list.presentation

import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.StartedApp
import java.math.BigDecimal
import java.math.MathContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext
import unnamed.InstrumentRepository

/** The accounts tab from the app's start: the empty state of a user with no exchange account, the list once there is one, with its target asset in the toolbar, as picked in its sheet, valuing the total. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class AccountsTabFromStartTest : StartedApp() {

    @Test
    fun aUserWithNoAccountSeesTheEmptyStateAndOneWithAnAccountTheList() {
        signInWithNoAccount()
        val (main, tab) = accountsTab()
        fun shown(id: Int) = tab.findViewById<View>(R.id.layout_empty_list)!!.findViewById<TextView>(id)!!
            .takeIf { it.isShown }?.text?.toString()
        await("the empty state") { shown(R.id.empty_list_title) == main.getString(R.string.empty_exchange_accounts_title) }
        assertEquals(main.getString(R.string.empty_exchange_accounts_subtitle), shown(R.id.empty_list_subtitle))
        assertEquals(null, shown(R.id.button))

        addAccount()
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view)!!
        await("the account's row") { list.apply { measure(0, 0); layout(0, 0, 1080, 2400) }.findViewHolderForAdapterPosition(0) != null }
        await("no empty state") { shown(R.id.empty_list_title) == null }
        assertFalse(tab.findViewById<View>(R.id.layout_empty_list)!!.findViewById<View>(R.id.empty_list_subtitle)!!.isShown)

        // the toolbar's target asset item shows the portfolio's target asset (the stand-in's default), as the total does, and opens the picker
        fun targetAsset() = shadowOf(main).optionsMenu.findItem(R.id.menu_target_asset)
        fun total() = (tab.findViewById<TextSwitcher>(R.id.balance)!!.currentView as TextView).text.toString()
        await("the target asset item") { targetAsset().isVisible && targetAsset().title == "USD" && total().matches(Regex("[0-9.]+ USD")) }
        shadowOf(main).clickMenuItem(R.id.menu_target_asset)
        await("the target asset picker") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_title)?.text == main.getString(R.string.select_currency)
        }
        // the asset picked in it shows on the item
        val assets = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_list)!!
        await("the assets") { assets.childCount == 4 }
        (0 until 4).map { assets.getChildAt(it) }.single { it.findViewById<TextView>(R.id.code)!!.text == "BTC" }.performClick()
        await("the picked asset on the item") { targetAsset().title == "BTC" }
        // and values the total: the stand-in's Binance balances (0.25 BTC, 3.5 ETH, 5000 USDT) at its live prices (which move while the test reads them)
        await("the total in BTC") { total().endsWith(" BTC") }
        fun price(symbol: String) = GlobalContext.get().get<InstrumentRepository>().fetchRemoteSnapshot(InstrumentId("BINANCE", symbol)).get().currentPrice!!
        val expected = BigDecimal("0.25") + (BigDecimal("3.5") * price("ETHUSDT") + BigDecimal(5000)).divide(price("BTCUSDT"), MathContext.DECIMAL64)
        val shown = total().removeSuffix(" BTC").toBigDecimal()
        assertTrue("$shown BTC, expected $expected", (shown - expected).abs() <= BigDecimal("0.01"))
    }
}
