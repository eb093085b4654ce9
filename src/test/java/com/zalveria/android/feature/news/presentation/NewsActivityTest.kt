/*
 * Builds the news activity on the test's base class and checks the provider pager and the open
 * tab's list. After setup, the main looper is idled so loaded feeds reach the views. The list is
 * then measured and laid out so its rows exist as children.
 */
package com.zalveria.android.feature.news.presentation

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalveria.android.R
import com.zalveria.test.NewsStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drawer's news screen: one tab per provider, the open tab lists its RSS feed (from a local file server). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsActivityTest : NewsStandIn() {
    @Test
    fun showsTheProvidersAsTabsAndTheOpenTabsNews() {
        val activity = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.requireViewById<ViewPager>(R.id.viewpager)
        assertEquals("Cointelegraph", pager.adapter!!.getPageTitle(0))
        // Eleven provider pages are expected, and the first one is titled Cointelegraph.
        assertEquals(11, pager.adapter!!.count)

        val list = activity.requireViewById<RecyclerView>(R.id.news_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Only attached children are read, so this relies on all three items fitting in 1000 by
        // 2000 pixels.
        val titles = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString() }
        // The titles must appear in this order.
        assertEquals(listOf("Ethereum upgrade scheduled", "Bitcoin holds above 97,000", "Weekly market summary"), titles)
    }
}
