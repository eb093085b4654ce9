/*
 * Opens the explore screen with an exchange_id extra, waits for its list to hold three markets,
 * binds each row through the adapter to read its title, and checks the titles and the action bar's
 * title.
 */
package com.zalveria.android.feature.explore.presentation

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.test.ScreenOnServer
import com.zalveria.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Exploring an exchange: its name is the title and its markets, and only its own, are listed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExchangeExploreActivityTest : ScreenOnServer<ExchangeExploreActivity>() {

    @Test
    fun theExchangesMarketsAreListedUnderItsName() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ExchangeExploreActivity::class.java,
            Intent(app, ExchangeExploreActivity::class.java).putExtra("exchange_id", "BINANCE")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

        waitFor("the markets") { list.adapter?.itemCount == 3 }
        // each row as the list binds it
        val adapter = list.adapter!!
        // Rows are created and bound by hand through the adapter, so the test needs no layout pass
        // or visible children.
        val titles = (0 until 3).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
        }.sorted()
        // The title "BTC/USDT" is expected twice, so two markets with the same shown title both
        // count.
        assertEquals(listOf("BTC/USDT", "BTC/USDT", "ETH/USDT"), titles)
        waitFor("the exchange's name") { activity.supportActionBar?.title == "Binance" }
    }
}
