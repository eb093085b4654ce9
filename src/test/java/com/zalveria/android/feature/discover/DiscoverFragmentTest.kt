/*
 * Robolectric tests open MainActivity on its discover tab and check DiscoverFragment's pages and
 * the coin details screens reached from them, all served by one StubCoinServer shared by the whole
 * class. The companion starts that server and publishes its URL as a system property before any
 * activity is built, and it clears the property after the last test. openTab builds the main
 * screen and digs the discover fragment out of the bottom navigation's host. openCoin taps a row
 * of the first page and builds the CoinDetailsActivity that the tap started. Compose pages are
 * read through their semantics trees, and polling loops idle the main looper and sleep between
 * checks until loaded texts appear.
 */
package com.zalveria.android.feature.discover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsActivity
import com.zalveria.android.feature.discover.coin.details.presentation.CoinMarketsFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.feature.search.presentation.SearchSortDialogFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.stub.StubCoinServer
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's discover tab: its pages, and the coin list of the coins API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class DiscoverFragmentTest : StartedApp() {

    /**
     * The server's lifetime is the class, not the test:
     * aCoinWhoseDetailsFailStopsTheHeadersShimmer stops it mid-test and calls startCoins again in
     * a finally block, so the tests after it still find a running server and a current URL.
     */
    companion object {
        private val coins = StubCoinServer()

        // The application reads the addresses when it starts, before the test's own set-up.
        @BeforeClass
        @JvmStatic
        fun startCoins() {
            // The URL below is built from coins.port read after start, so it carries whatever port
            // the server reports rather than the 0 passed in; a restart through startCoins
            // rewrites the property the same way.
            coins.start(0)
            System.setProperty("zalveria.coins.url", "http://127.0.0.1:${coins.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopCoins() {
            // The server is stopped first and the property cleared after it, so no later class can
            // read a URL left over from this one.
            coins.stop()
            System.clearProperty("zalveria.coins.url")
        }
    }

    /**
     * Walks the ComposeView's unmerged semantics tree depth-first, each parent before its
     * children, and gathers every Text value in that order; a node holding several texts adds them
     * all and a node without text adds none. The tests compare these lists in order, so rank order
     * on screen carries through to them. The cast of child 0 to RootForTest needs the view's
     * composition to exist already.
     */
    private fun ComposeView.texts(): List<String> {
        val root = getChildAt(0) as RootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return root.semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    /** The main screen, opened on its discover tab. */
    private fun openTab(): Pair<MainActivity, DiscoverFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the menu item only queues the tab switch; the idle below runs the pending
        // fragment transactions, so the discover fragment exists before it is looked up.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_item_discover
        shadowOf(Looper.getMainLooper()).idle()
        // The host fragment is found by the tag "BottomNavFragment", and each tab's fragment by
        // its menu item id turned into a string; a missing or different fragment makes either cast
        // throw.
        val host = (activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).bottomNavHostFragment
        return activity to host.childFragmentManager.findFragmentByTag(R.id.navigation_item_discover.toString()) as DiscoverFragment
    }

    /** Runs the main looper until the page's texts hold [wanted]; those texts. */
    private fun Fragment.textsOnceThere(wanted: (List<String>) -> Boolean): List<String> {
        // Polls for up to 100 rounds, each advancing the looper clock by 100 ms and then sleeping
        // 20 ms of real time, which lets work finishing off the main thread post its results. It
        // returns the last texts read even when [wanted] never held, so the caller's assertion
        // shows what the page held at the end. A view that is not a ComposeView reads as an empty
        // list.
        var texts = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = (view as? ComposeView)?.texts().orEmpty()
            if (wanted(texts)) break
            Thread.sleep(20)
        }
        return texts
    }

    @Test
    fun theSectorsPageListsTheSectorsAndTheCoinListsSearchNarrowsIt() {
        val (activity, discover) = openTab()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // so "f0" is the coins page and "f2" the sectors page.
        val coins = discover.childFragmentManager.findFragmentByTag("f0")!!
        // The list must have loaded, with SOL among its rows, before the query is typed, or the
        // narrowed result could not be told apart from a list that is still empty.
        coins.textsOnceThere { "SOL" in it }

        // the menu's search: the coins whose name or code holds the text; the main screen's navigation hides while it is open
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        val search = shadowOf(activity).optionsMenu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("sol", false)
        // The wait ends once BTC has left the list; only the 3 to 4 capital-letter texts, the coin
        // codes, are kept, and distinct folds repeats, so a row showing "Solana" and "SOL"
        // contributes just "SOL".
        assertEquals(listOf("SOL"), coins.textsOnceThere { "BTC" !in it }.filter { it.matches(Regex("[A-Z]{3,4}")) }.distinct())
        assertEquals(View.GONE, nav.visibility)
        // The search is collapsed before the tab changes, so the sectors page opens its own search
        // from a closed state.
        search.collapseActionView()

        // the sectors' page: each sector of the stand-in
        discover.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        // Idling lets the pager create the page fragment for tab 2 before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sectors = discover.childFragmentManager.findFragmentByTag("f2")!!
        val names = listOf("Currency", "Finance", "Infrastructure", "Platform")
        // Both sides are filtered to the four names and sorted, so this checks which sectors show
        // and not the order they show in.
        assertEquals(names, sectors.textsOnceThere { it.containsAll(names) }.filter { it in names }.sorted())

        // its search hides the main screen's navigation while it is open
        shadowOf(activity).optionsMenu.findItem(R.id.action_search).apply {
            expandActionView()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, nav.visibility)
            collapseActionView()
        }
        // The navigation is only expected back after 300 ms of looper time past the collapse, not
        // at once, so an assertion placed straight after collapseActionView would not match this
        // expectation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(nav.isVisible)
    }

    /** The discover tab's row of [code] tapped: the coin details screen it opens. */
    private fun openCoin(code: String, beforeTap: () -> Unit = {}): CoinDetailsActivity {
        // [beforeTap] runs after the list has shown [code] but before the tap, so a test can
        // change conditions, such as stopping the server, that only the details screen will meet.
        val (activity, discover) = openTab()
        val coins = discover.childFragmentManager.findFragmentByTag("f0")!!
        coins.textsOnceThere { code in it }
        beforeTap()
        val root = ((coins.view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Nodes are searched parent before child, so the first clickable node whose subtree holds
        // a text exactly equal to [code] is taken; first throws when no row matches.
        root.all().first { row -> row.config.getOrNull(SemanticsActions.OnClick) != null && row.all().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == code } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric records the started intent without launching it; nextStartedActivity takes
        // that intent and the test builds the details screen from it.
        return Robolectric.buildActivity(CoinDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    @Test
    fun aCoinWhoseDetailsFailStopsTheHeadersShimmer() {
        // The server stops only after the coin list has loaded, so only the details screen's
        // request fails.
        val details = openCoin("BTC") { coins.stop() }
        try {
            await("the header's shimmer stops") { !details.findViewById<View>(R.id.coin_name_dummy)!!.isVisible }
            assertTrue(details.findViewById<View>(R.id.coin_name)!!.isVisible)
        } finally {
            // The restart runs even when an assertion fails, which keeps the class-wide server up
            // for the tests that follow.
            startCoins()
        }
    }

    @Test
    fun theMarketsSortSheetChecksTheSortInUse() {
        val details = openCoin("BTC")
        details.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        // The markets fragment exists only once its tab is selected and the pager has made its
        // page, so lazy delays the lookup until its first use inside the await.
        val markets by lazy { details.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<CoinMarketsFragment>().single() }
        fun openSheet(): RecyclerView {
            // Each round in which the sheet is not shown clicks the sort menu item again, and also
            // hands the check's result back to await unchanged.
            await("the sort sheet") { markets.childFragmentManager.fragments.any { it is SearchSortDialogFragment }.also { if (!it) shadowOf(details).clickMenuItem(R.id.search_sort) } }
            val list = markets.childFragmentManager.fragments.filterIsInstance<SearchSortDialogFragment>().single().requireView().findViewById<RecyclerView>(R.id.dialog_list)!!
            // The sheet's list is ready once it holds its four sort rows.
            await("the sorts") { list.childCount == 4 }
            return list
        }
        // Returns the indexes of the visible rows whose check icon shows; for example, a result of
        // [2] means only the third row is checked.
        fun RecyclerView.checked() = (0 until childCount).filter { getChildAt(it).findViewById<View>(R.id.check_icon)!!.isVisible }
        val list = openSheet()
        // With no sort chosen yet, the first row is the checked one.
        assertEquals(listOf(0), list.checked())
        // a sort tapped is the markets' sort: the sheet opened again checks it
        list.getChildAt(2).performClick()
        await("the sheet closes") { markets.childFragmentManager.fragments.none { it is SearchSortDialogFragment } }
        assertEquals(listOf(2), openSheet().checked())
    }

    @Test
    fun solanasOverviewShowsItsTagsAndFiguresWithoutAChart() {
        val details = openCoin("SOL")
        var page: View? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page = details.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<CoinOverviewFragment>().singleOrNull()?.view
            if (page?.findViewById<ViewGroup>(R.id.tags)?.childCount == 3) break
            Thread.sleep(20)
        }
        assertEquals(3, page!!.findViewById<ViewGroup>(R.id.tags)!!.childCount)
        assertTrue(page.findViewById<View>(R.id.content)!!.isVisible)
        listOf(R.id.stat_market_cap, R.id.stat_volume).forEach { assertTrue(page.findViewById<View>(it)!!.isVisible) }
        assertTrue(page.findViewById<View>(R.id.chart_layout)!!.findViewById<View>(R.id.layout_coin_chart_empty_list)!!.isVisible)
    }

    @Test
    fun theTargetAssetPickerRepricesTheCoinList() {
        // Signs in anonymously against the Firebase Auth emulator at authServer's port and waits
        // for it, before the screen opens, so the screen starts with a signed-in user.
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }.signInAnonymously().await()
        val (activity, discover) = openTab()
        val coins = discover.childFragmentManager.findFragmentByTag("f0")!!
        // The wait is for BTC's price in USD, so the list is priced before another target asset is
        // picked.
        coins.textsOnceThere { "97250.50 USD" in it }
        shadowOf(activity).clickMenuItem(R.id.menu_target_asset)
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is a child of the coins page's fragment manager, and single fails unless
        // exactly one is open.
        val sheet = coins.childFragmentManager.fragments.filterIsInstance<TargetAssetSelectFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.dialog_list)!!
        // the stand-in's target assets, the portfolio's own (USD) checked
        await("the assets") { list.childCount == 4 && list.getChildAt(0).findViewById<View>(R.id.check_icon)!!.isVisible }
        // Maps each row's code to its row index, for example "EUR" to 2; the map keeps the rows'
        // order, which the next line checks.
        val rows = (0 until 4).associateBy { list.getChildAt(it).findViewById<TextView>(R.id.code)!!.text.toString() }
        assertEquals(listOf("USD", "USDT", "EUR", "BTC"), rows.keys.toList())
        list.getChildAt(rows.getValue("EUR")).performClick()
        // The tap both chooses EUR and dismisses the sheet; isAdded turning false marks the
        // dismissal.
        await("the sheet closes") { !sheet.isAdded }
        assertTrue("92387.98 EUR" in coins.textsOnceThere { "92387.98 EUR" in it })
        // The menu item's title follows the chosen asset.
        assertEquals("EUR", shadowOf(activity).optionsMenu.findItem(R.id.menu_target_asset).title)
    }

    @Test
    fun theDiscoverTabListsTheCoins() {
        val (activity, discover) = openTab()
        val tabs = discover.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(
            listOf(R.string.discover_tab_coins, R.string.discover_tab_categories, R.string.discover_tab_sectors).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )

        // the first page is all coins, in rank order
        assertEquals(0, discover.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        val page = discover.childFragmentManager.findFragmentByTag("f0") as CoinListFragment
        var codes = emptyList<String>()
        // The same poll as textsOnceThere, but it stops at the first non-empty set of codes, which
        // are the 3 to 4 capital-letter texts with repeats folded.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            codes = (page.requireView() as ComposeView).texts().filter { it.matches(Regex("[A-Z]{3,4}")) }.distinct()
            if (codes.isNotEmpty()) break
            Thread.sleep(20)
        }
        // Only the first five codes are checked, so coins ranked after BNB can change without
        // failing the test.
        assertEquals(listOf("BTC", "ETH", "USDT", "SOL", "BNB"), codes.take(5))
    }
}
