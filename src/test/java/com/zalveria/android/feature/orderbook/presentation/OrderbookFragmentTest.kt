/*
 * Opens the instrument screen for BINANCE BTCUSDT, switches to its second tab and checks the order
 * book fragment there against the adapter's own items. The first test ties the drawn prices to the
 * adapter rows and checks the spread row and the cumulative depth of the levels around it. It then
 * dismisses the usage hint and long-presses a level. The second test changes depth and columns in
 * the settings screen, then checks the book after the instrument screen is paused and resumed.
 * Both tests force a layout before reading rows, since the RecyclerView creates views only for
 * rows it has laid out.
 */
package com.zalveria.android.feature.orderbook.presentation

import android.view.View
import androidx.preference.ListPreference
import androidx.preference.MultiSelectListPreference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsActivity
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment
import com.zalveria.test.ScreenOnServer
import com.zalveria.test.awaitMain
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The instrument screen's order book tab, on the app's modules and the stand-in server's book and "orb" pushes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderbookFragmentTest : ScreenOnServer<InstrumentTabActivity>() {

    /**
     * Collects the text of every view with the given id, depth first in child order; a matching
     * view is cast to TextView and the cast fails otherwise, and a match's own children are not
     * searched.
     */
    private fun View.texts(id: Int): List<String> = when {
        this.id == id -> listOf((this as android.widget.TextView).text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    @Test
    fun theOrderbookTabShowsAsksAboveTheSpreadAndBidsBelow() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "BTCUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // Index 1 selects the order book tab; the fragment is then found by type, not through the
        // tab.
        tabs.getTabAt(1)!!.select()
        assertTrue(awaitMain(10) { activity.supportFragmentManager.fragments.any { it is OrderbookFragment && it.view != null } })
        val fragment = activity.supportFragmentManager.fragments.first { it is OrderbookFragment } as OrderbookFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        fun prices(): List<String> {
            // An exact 20000-pixel height makes the list lay out far more rows than a screen-sized
            // height would, so more levels are bound and readable.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            return list.texts(R.id.level_price)
        }
        // the requested book, then the pushes: rows with prices and the spread between the sides
        assertTrue(awaitMain(20) { prices().size > 2 && list.texts(R.id.spread_price).isNotEmpty() })
        val rows = fragment.orderbookAdapter.items
        val spreadAt = rows.indexOfFirst { it is unnamed.OrderbookSpreadModel }
        // The spread index lies from 1 to size-2, so there is at least one row above it and one
        // below it.
        assertTrue(spreadAt in 1 until rows.size - 1)
        // the prices fall from the top row to the bottom one, the asks above the bids
        val shown = prices().map { BigDecimal(it.replace(",", "")) }
        // Equality with its own descending sort proves the column never rises from top to bottom;
        // equal neighbouring prices still pass.
        assertEquals(shown.sortedDescending(), shown)
        // the spread is the best ask less the best bid; the sums run outwards from it
        val bestAsk = rows[spreadAt - 1] as unnamed.OrderbookLevel
        val bestBid = rows[spreadAt + 1] as unnamed.OrderbookLevel
        // Example: a best ask of 100.5 and a best bid of 100.0 give a spread price of 0.5;
        // BigDecimal equals also compares scale, so the scales must match too.
        assertEquals(bestAsk.price - bestBid.price, (rows[spreadAt] as unnamed.OrderbookSpreadModel).price)
        // depth accumulates outward from the spread, so the nearest ask's depth is only its own
        // size.
        assertEquals(bestAsk.size, bestAsk.depth)
        // The second bid's depth adds its size to the best bid's: sizes 2 and 3 give depth 5; this
        // also needs at least two bids, or the index or cast fails.
        assertEquals(bestBid.size + (rows[spreadAt + 2] as unnamed.OrderbookLevel).size, (rows[spreadAt + 2] as unnamed.OrderbookLevel).depth)

        // the usage hint shows until it is dismissed, then no more
        val hint = fragment.requireView().findViewById<View>(R.id.hintBoxLayout)!!
        assertEquals(View.VISIBLE, hint.visibility)
        fragment.requireView().findViewById<View>(R.id.hint_dismiss)!!.performClick()
        assertEquals(View.GONE, hint.visibility)
        // The dismissal is checked in the view model's preferences, not only on screen.
        assertEquals(false, fragment.viewModel.preferences.usageHintRequired)

        // a long press on a level opens a new alert at its price (the settings' default long-press action)
        val row = list.getChildAt(0)
        row.performLongClick()
        // Robolectric does not start the next screen; nextStartedActivity hands back the intent
        // the activity asked to start.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AlertEditActivity::class.java.name, started.component?.className)
        // The extra must equal the level's price as a Serializable, so the alert screen receives
        // the BigDecimal itself.
        assertEquals((rows[list.getChildAdapterPosition(row)] as unnamed.OrderbookLevel).price, started.getSerializableExtra("price"))
    }

    @Test
    fun theSettingsScreenSetsTheDepthAndColumnsTheOrderbookShows() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "BTCUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        assertTrue(awaitMain(10) { activity.supportFragmentManager.fragments.any { it is OrderbookFragment && it.view != null } })
        val fragment = activity.supportFragmentManager.fragments.first { it is OrderbookFragment } as OrderbookFragment
        // More than 21 items is more than ten levels per side plus the spread, so the depth change
        // below is visible.
        assertTrue(awaitMain(20) { fragment.orderbookAdapter.items.size > 21 })

        // the order book's settings button opens its settings screen
        fragment.requireView().findViewById<View>(R.id.btn_orderbook_settings)!!.performClick()
        // The settings screen is built from the very intent the button produced, so any extras it
        // carries reach it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderbookSettingsActivity::class.java.name, started.component?.className)
        val settingsScreen = Robolectric.buildActivity(OrderbookSettingsActivity::class.java, started).setup()
        val settings = settingsScreen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as OrderbookSettingsFragment
        // Preference values are set in code, bypassing the list dialogs; the depth is stored as
        // the string "10".
        settings.findPreference<ListPreference>(context.getString(R.string.key_orderbook_depth))!!.value = "10"
        // Only Total is left among the selected columns, which the header checks below rely on.
        settings.findPreference<MultiSelectListPreference>(context.getString(R.string.key_orderbook_columns))!!.values = setOf("Total")
        // Tearing the settings screen down and then pausing and resuming the instrument screen
        // gives the book a resume after the new values are stored.
        settingsScreen.pause().stop().destroy()

        // back on the order book: at most 10 levels a side, and the sum column hidden
        screen!!.pause().resume()
        // 21 is ten levels per side plus the spread row, and 3 is one level per side plus the
        // spread.
        assertTrue(awaitMain(20) { fragment.orderbookAdapter.items.size in 3..21 })
        // Only the sum header hides; the total header stays because Total was the one column kept.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.header_sum)!!.visibility)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.header_total)!!.visibility)
    }
}
