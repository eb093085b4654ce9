/*
 * Opens the instrument screen for one BINANCE pair on the socket server of ScreenOnServer,
 * switches to the last trades tab and checks the list that ExchangeTradesFragment shows. The test
 * waits for the fragment's view, then for more than one trade in its adapter, and lays the list
 * out so that a row exists to read. It then checks that the row's four fields are filled, that the
 * empty placeholder is hidden and that the times are newest first. Last, it waits for a pushed
 * trade newer than the current top one.
 */
package com.zalveria.android.ui.xtrades

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.ScreenOnServer
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The instrument screen's last trades tab, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExchangeTradesFragmentTest : ScreenOnServer<InstrumentTabActivity>() {

    @Test
    fun theLastTradesTabListsTheInstrumentsTradesNewestFirst() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "BTCUSDT"))
        // Storing the controller in screen lets ScreenOnServer's after-step pause, stop and
        // destroy the activity; setup() takes it through create, start and resume first.
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        // Selecting tab index 2 is what brings the fragment in; the next line waits for it instead
        // of expecting it at once.
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        // awaitMain idles the main looper up to 200 times, 50 ms apart; the fragment must have a
        // view, not just be added, before its list can be read.
        assertTrue(awaitMain(10) { activity.supportFragmentManager.fragments.any { it is ExchangeTradesFragment && it.view != null } })
        val fragment = activity.supportFragmentManager.fragments.first { it is ExchangeTradesFragment } as ExchangeTradesFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // the requested trades, then the pushed ones on top: rows with time, price, size and total
        assertTrue(awaitMain(20) { fragment.tradesAdapter.itemCount > 1 })
        // An exact 1080 by 4000 measure and layout makes the list bind rows to child views, so
        // getChildAt(0) has a row to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(0)
        listOf(R.id.time, R.id.price, R.id.size, R.id.total).forEach {
            assertTrue(row.findViewById<TextView>(it)!!.text.isNotEmpty())
        }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.empty_placeholder)!!.visibility)
        // The !! fails the test on any trade without a timestamp.
        val times = fragment.tradesAdapter.items.map { it.timestamp!! }
        // Equality with the descending sort also allows equal times, so only an out-of-order pair
        // fails.
        assertEquals(times.sortedDescending(), times)
        // a push adds the newest trade at the top
        val first = fragment.tradesAdapter.items.first().timestamp!!
        // The top timestamp must become strictly greater within 10 seconds; an unchanged list
        // times out.
        assertTrue(awaitMain(10) { fragment.tradesAdapter.items.first().timestamp!! > first })
    }
}
