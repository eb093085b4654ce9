package com.zalveria.android.feature.discover

import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.stub.StubCoinServer
import com.zalveria.test.StartedApp
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

    companion object {
        private val coins = StubCoinServer()

        // The application reads the addresses when it starts, before the test's own set-up.
        @BeforeClass
        @JvmStatic
        fun startCoins() {
            coins.start(0)
            System.setProperty("zalveria.coins.url", "http://127.0.0.1:${coins.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopCoins() {
            coins.stop()
            System.clearProperty("zalveria.coins.url")
        }
    }

    private fun ComposeView.texts(): List<String> {
        val root = getChildAt(0) as RootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return root.semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    @Test
    fun theDiscoverTabListsTheCoins() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        navigation.selectedItemId = R.id.navigation_item_discover
        shadowOf(Looper.getMainLooper()).idle()

        val host = (activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).bottomNavHostFragment
        val discover = host.childFragmentManager.findFragmentByTag(R.id.navigation_item_discover.toString()) as DiscoverFragment
        val tabs = discover.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(
            listOf(R.string.discover_tab_coins, R.string.discover_tab_categories, R.string.discover_tab_sectors).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )

        // the first page is all coins, in rank order
        assertEquals(0, discover.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        val page = discover.childFragmentManager.findFragmentByTag("f0") as CoinListFragment
        var codes = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            codes = (page.requireView() as ComposeView).texts().filter { it.matches(Regex("[A-Z]{3,4}")) }.distinct()
            if (codes.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("BTC", "ETH", "USDT", "SOL", "BNB"), codes.take(5))
    }
}
