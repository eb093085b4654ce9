/*
 * A Robolectric test hosts CoinListFragment, taps its Bitcoin row, and builds CoinDetailsActivity
 * from the intent that the tap started. It checks the header's texts, the two tab titles, and the
 * markets page's rows as its adapter binds them. The built controller is kept in screen, which
 * CoinDetailsStandIns' After method pauses, stops and destroys before it stops the server.
 */
package com.zalveria.android.feature.discover.coin.details.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.test.FragmentHostActivity
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A coin chosen in the discover list opens its details: the stand-in's figures in the header, and its markets. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoinDetailsActivityTest : CoinDetailsStandIns() {

    class HostActivity : FragmentHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(R.id.container, CoinListFragment(), "coins").commitNow()
        }
    }

    /**
     * Lists a node and every descendant, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun aCoinTappedInTheListShowsItsDetailsAndMarkets() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val list = host.supportFragmentManager.findFragmentByTag("coins")!!.requireView() as ComposeView
        val root = (list.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // the Bitcoin row, as the list shows it
        var row: SemanticsNode? = null
        // row is assigned inside the block, so the node found in the last round is the one that
        // survives; awaitMain's Boolean result is asserted.
        assertTrue(awaitMain(20) {
            row = root.all().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "Bitcoin" in it.texts() }
            row != null
        })
        row!!.config[SemanticsActions.OnClick].action!!.invoke()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CoinDetailsActivity::class.java.name, intent.component!!.className)
        // Storing the controller in screen hands it to the base class's clean-up, which runs even
        // when an assertion below fails.
        val activity = Robolectric.buildActivity(CoinDetailsActivity::class.java, intent).also { screen = it }.setup().get()

        // the header: the coin's name, code, rank and price from its details
        val header = activity.requireViewById<View>(R.id.header_layout)
        val name = header.requireViewById<TextView>(R.id.coin_name)
        // The name is awaited as the sign that the details have loaded; the code, rank, price and
        // change are then read without waiting.
        assertTrue(awaitMain(20) { name.text.toString() == "Bitcoin" })
        assertEquals("BTC", header.requireViewById<TextView>(R.id.coin_code).text.toString())
        assertEquals("#1", header.requireViewById<TextView>(R.id.coin_rank).text.toString())
        // The price is only checked to contain "97", and its text is passed as the failure
        // message.
        assertTrue(header.requireViewById<TextView>(R.id.coin_price).text.toString(), header.requireViewById<TextView>(R.id.coin_price).text.contains("97"))
        assertEquals("+1.8%", header.requireViewById<TextView>(R.id.coin_change).text.toString())

        val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf(R.string.discover_tab_overview, R.string.discover_tab_markets).map { activity.getString(it) }, titles)

        // the markets page: the stand-in's instruments of the coin
        tabs.getTabAt(1)!!.select()
        // A lambda rather than a value, because the markets fragment appears only after the tab is
        // selected and each call must look it up again.
        val markets = { activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<CoinMarketsFragment>().singleOrNull() }
        assertTrue(awaitMain(20) { (markets()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 })
        val recycler = markets()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // each row as the adapter binds it
        val adapter = recycler.adapter!!
        // Each position is bound into a new holder rather than read from the laid-out children, so
        // rows outside the visible area are included too.
        @Suppress("UNCHECKED_CAST")
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(recycler, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.requireViewById<TextView>(R.id.exchange).text.toString() + " " + holder.itemView.requireViewById<TextView>(R.id.title).text
        }
        // the spot pairs on two exchanges and the perpetual, in the search's exchange order
        assertEquals(listOf("Binance BTC/USDT", "Coinbase BTC/USD", "Binance BTC/USDT"), rows)
    }
}
