/*
 * Robolectric tests host CoinListFragment in a FragmentHostActivity and drive its filter dialogs
 * through showFilterDialog, then read the shown coin codes from the Compose semantics tree. Each
 * test first waits for the unfiltered list, then sets a filter through the dialog's binding and
 * compares the codes that remain, in rank order. shownCodes idles the main looper for a second
 * before each read, so every assertion sees the list after the filter has been applied.
 */
package com.zalveria.android.feature.discover.coin.list.presentation

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalveria.android.R
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.test.CoinStandIn
import com.zalveria.test.FragmentHostActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DiscoverFilter
import unnamed.ListRowBinding

/** The discover coin list shows the stand-in's coins, and a number filter set in its dialog narrows them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoinListFragmentTest : CoinStandIn() {

    class HostActivity : FragmentHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(R.id.container, CoinListFragment(), "coins").commitNow()
        }
    }

    /**
     * One second of looper time per call, enough for a filter or a load to reach the screen before
     * the next read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Keeps only texts of 3 to 4 capital letters, the coin codes, in the order the semantics tree
     * lists them.
     */
    private fun View.shownCodes(): List<String> {
        idle()
        val root = (this as ComposeView).getChildAt(0) as RootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return root.semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
            .filter { it.matches(Regex("[A-Z]{3,4}")) }
            .distinct() // a coin whose name is its code shows it twice
    }

    @Test
    fun aPriceFilterNarrowsTheList() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("coins") as CoinListFragment
        assertEquals(listOf("BTC", "ETH", "USDT", "SOL"), fragment.requireView().shownCodes().take(4))

        // The dialog opens as a child of the list fragment; the idle below lets it be added before
        // it is looked up.
        fragment.showFilterDialog(DiscoverFilter.Price, null)
        idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NumberFilterConfigureDialog>().single()
        dialog.binding.editAbove.setText("500")
        dialog.binding.buttonDone.performClick()
        // the coins priced above 500, in rank order
        assertEquals(listOf("BTC", "ETH", "BNB"), fragment.requireView().shownCodes())
    }

    @Test
    fun anOutsideRangeKeepsTheCoinsBeyondItsEndsAndDeleteDropsTheFilter() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("coins") as CoinListFragment
        // This read only waits for the first load; its result is not checked.
        fragment.requireView().shownCodes()

        fragment.showFilterDialog(DiscoverFilter.Price, null)
        idle()
        var dialog = fragment.childFragmentManager.fragments.filterIsInstance<NumberFilterConfigureDialog>().single()
        // The outside mode is chosen before the bounds are typed, so 1000 and 2 become the two
        // outer ends rather than an inner range.
        dialog.binding.rangeOutside.performClick()
        dialog.binding.editAbove.setText("1000")
        dialog.binding.editBelow.setText("2")
        dialog.binding.buttonDone.performClick()
        // priced 1000 or more, or 2 or less
        assertEquals(listOf("BTC", "ETH", "USDT", "USDC", "DOGE", "ADA"), fragment.requireView().shownCodes())

        fragment.showFilterDialog(DiscoverFilter.Price, null)
        idle()
        dialog = fragment.childFragmentManager.fragments.filterIsInstance<NumberFilterConfigureDialog>().single()
        // Reopening the dialog on the same filter and tapping Delete removes the filter, and the
        // list returns to its unfiltered top four.
        dialog.binding.buttonDelete.performClick()
        assertEquals(listOf("BTC", "ETH", "USDT", "SOL"), fragment.requireView().shownCodes().take(4))
    }

    @Test
    fun aCategoryChosenInTheListFilterNarrowsTheList() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("coins") as CoinListFragment
        // Waits for the first load before any filter is opened.
        fragment.requireView().shownCodes()

        fragment.showFilterDialog(DiscoverFilter.Categories, null)
        idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<ListFilterConfigureDialog>().single()
        // the search narrows the stand-in's categories to one row, which a tap chooses
        dialog.binding.editNewList.setText("mem")
        idle()
        val list = dialog.binding.dialogList
        // RecyclerView creates its child views only while it is laid out, so the test measures it
        // at 1080 wide and at most 1920 tall and lays it out by hand before reading childCount.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(listOf("Memes"), (0 until list.childCount).map { ListRowBinding.bind(list.getChildAt(it)).title.text.toString() })
        // loaded: the content in place of the progress; one row leaves nothing beyond the list's ends, so no divider shows
        with(dialog.binding) { assertEquals(listOf(View.VISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE), listOf(content, progress, dividerTop, dividerBottom).map { it.visibility }) }
        // Tapping the row chooses the category; Done then applies it to the list.
        list.getChildAt(0).performClick()
        idle()
        dialog.binding.buttonDone.performClick()
        // With only the Memes category chosen, DOGE is the single coin left.
        assertEquals(listOf("DOGE"), fragment.requireView().shownCodes())
    }
}
