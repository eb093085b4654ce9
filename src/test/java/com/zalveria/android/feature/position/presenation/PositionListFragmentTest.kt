/*
 * Opens a position for the signed-in account with a market order on BINANCE BTCUSDT_PERP, then
 * hosts the positions tab's fragment in a bare host activity and checks its rows. The tests then
 * work the position row's close and share buttons. The share tests recompute the card's figures
 * from the position, the instrument repository and the app's decimal formatter, so expected texts
 * are formatted as the card formats them. Remote config values are served before the tab opens,
 * and serveDataFile runs after each test.
 */
package com.zalveria.android.feature.position.presenation

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.math.MathContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.test.FragmentHostActivity
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitFor
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.InstrumentRepository
import unnamed.PositionSharePagerAdapter
import unnamed.PositionShareItem
import unnamed.RequestService

/**
 * The instrument screen's positions tab: a position opened by a fill is listed, its close button
 * closes it at the market, and its share button opens the position's share card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PositionListFragmentTest : SignedInApp() {

    /** Opens a position on a new account (a market fill) and shows the tab; returns the tab and its list. */
    private fun openPositionAndShowTheTab(): Triple<AppCompatActivity, androidx.fragment.app.Fragment, RecyclerView> {
        // The same account places the order and is passed to the tab, so the tab shows that
        // position.
        val (token, account) = tokenAndAccount()
        val form = PlaceFormOrderDto("BINANCE", "BTCUSDT_PERP", "test", mapOf("orderType" to "market", "amount" to 0.5), OrderSide.values().first())
        await(Single.fromPublisher(koin.get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token)).toFlowable()))

        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        // The fragment comes from the Positions tab item itself, so it is built as the instrument
        // screen builds it for that tab.
        val fragment = InstrumentTabItem.Positions.instantiateFragment(InstrumentId("BINANCE", "BTCUSDT_PERP"), account.xid)
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // the count row, the day's header and the position
        waitFor("the position row") { list.adapter?.itemCount == 3 && list.childCount == 3 }
        // Read by position, the view types fix the order of the three rows, not only their count.
        assertEquals(listOf(11, 12, 10), (0 until 3).map { list.adapter!!.getItemViewType(it) })
        // The activity serves string lookups, the fragment its view and parent fragment manager,
        // the list its rows.
        return Triple(activity, fragment, list)
    }

    @After
    fun serveTheDataFile() = FirebaseRemoteConfig.getInstance().serveDataFile()

    @Test
    fun anOpenPositionIsListedAndItsCloseButtonClosesIt() {
        val (activity, fragment, list) = openPositionAndShowTheTab()
        // Index 2 is the position row, after the count row and the day header.
        val row = list.getChildAt(2)
        // Uppercasing makes the check hold however the exchange name is cased on screen.
        assertEquals("BINANCE", row.findViewById<TextView>(R.id.exchange)!!.text.toString().uppercase())

        row.findViewById<android.view.View>(R.id.close)!!.performClick()
        // The close tap opens a confirmation dialog, and the position is closed only after its
        // positive button is clicked.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Both the emptied list and a toast are awaited, because the toast text is read right
        // after.
        waitFor("the position closed") { list.adapter?.itemCount == 0 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.position_market_order_placed), ShadowToast.getTextOfLatestToast())
        val emptyTitle = fragment.requireView().findViewById<TextView>(R.id.empty_list_title)!!
        // With the only position gone, the empty state shows its title.
        assertEquals(activity.getString(R.string.empty_positions_title), emptyTitle.text.toString())
    }

    /** The share card of the listed position, as its row's share button opens it. */
    private fun openTheShareCard(fragment: androidx.fragment.app.Fragment, row: View): PositionShareDialogFragment {
        row.findViewById<View>(R.id.share)!!.performClick()
        // Idling the main looper lets the dialog fragment's transaction run before the lookup
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        // The card is found in the fragment's parent manager; single() fails if it is missing or
        // shown twice.
        return fragment.parentFragmentManager.fragments.filterIsInstance<PositionShareDialogFragment>().single()
    }

    @Test
    fun theShareButtonShowsThePositionsCardWithItsFigures() {
        // An empty positionShareConfig is served before the tab opens, so the card gets no remote
        // backgrounds.
        FirebaseRemoteConfig.getInstance().serve(mapOf("positionShareConfig" to ""))
        val (_, fragment, list) = openPositionAndShowTheTab()
        val row = list.getChildAt(2)
        val dialog = openTheShareCard(fragment, row)
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.view_pager_share)!!
        // no remote backgrounds: one page on the card's own background
        waitFor("the card's page") { pager.adapter?.itemCount == 1 && dialog.requireView().findViewById<TextView>(R.id.pnl_percent) != null }
        val page = dialog.requireView()
        // dialog.position is the position the card was built for; its fields give the expected
        // texts.
        val position = dialog.position
        assertEquals(row.findViewById<TextView>(R.id.title)!!.text.toString(), page.findViewById<TextView>(R.id.title)!!.text.toString())
        // The entry price is the formatted price, one space, then the price asset.
        assertEquals("${position.priceFormatted} ${position.priceAsset}", page.findViewById<TextView>(R.id.entry_price)!!.text.toString())
        // the market price is the instrument's current one
        val formatter = koin.get<DecimalFormatter>()
        // The instrument is loaded again, so the expected market price is its currentPrice when
        // the check runs.
        val instrument = await(koin.get<InstrumentRepository>().loadInstrument(position.instrumentId))
        assertEquals("${formatter.formatShrinkZeros(instrument.currentPrice!!, position.pricePrecision)} ${position.priceAsset}",
            page.findViewById<TextView>(R.id.market_price)!!.text.toString())
        // the PnL against the margin: entry price times size over leverage
        val margin = position.price.multiply(position.size).divide(position.leverage, MathContext.DECIMAL64)
        assertEquals(formatter.formatChangePercent(position.profitLoss.divide(margin, MathContext.DECIMAL64).multiply(BigDecimal(100))),
            page.findViewById<TextView>(R.id.pnl_percent)!!.text.toString())

        // the amount shows as the switch says
        val amount = page.findViewById<TextView>(R.id.pnl_amount)!!
        val switch = page.findViewById<CompoundButton>(R.id.switch_pnl)!!
        // The amount's visibility follows the switch before and after the click, whatever state
        // the switch starts in.
        assertEquals(switch.isChecked, amount.isVisible)
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The amount view is looked up again after idling in case the page was rebound.
        assertEquals(switch.isChecked, page.findViewById<TextView>(R.id.pnl_amount)!!.isVisible)
        // The amount text ends with the position's profit-and-loss asset.
        assertTrue(page.findViewById<TextView>(R.id.pnl_amount)!!.text.toString().endsWith(position.profitLossAsset))

        // sharing hands the page's picture on and closes the card
        page.findViewById<View>(R.id.button)!!.performClick()
        // Idling runs the work the share button posted; isAdded false means the card has been
        // dismissed.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theRemoteBackgroundsGiveOnePageForTheResultThenOneForEachOther() {
        // The config gives one background for a positive result, one for a negative one, and a
        // list of two others.
        FirebaseRemoteConfig.getInstance().serve(mapOf("positionShareConfig" to
            """{"positive":"https://bg.example/p.png","negative":"https://bg.example/n.png","other":["https://bg.example/o1.png","https://bg.example/o2.png"]}"""))
        val (_, fragment, list) = openPositionAndShowTheTab()
        val dialog = openTheShareCard(fragment, list.getChildAt(2))
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.view_pager_share)!!
        waitFor("the card's pages") { pager.adapter?.itemCount == 3 }
        // The expected first page follows the sign of profitLoss: negative picks the negative
        // background, and zero or positive picks the positive one.
        val result = if (dialog.position.profitLoss.signum() < 0) "https://bg.example/n.png" else "https://bg.example/p.png"
        // The result background comes first, then the others in listed order; one result plus two
        // others gives three pages.
        assertEquals(listOf(result, "https://bg.example/o1.png", "https://bg.example/o2.png"),
            (pager.adapter as PositionSharePagerAdapter).items.map { (it as PositionShareItem).background })
    }
}
