package com.zalveria.android.feature.chart.settings.presentation

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import io.reactivex.Single
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalveria.android.util.AppInstanceId
import unnamed.AppModules
import unnamed.ChartSettingsEntry
import unnamed.createIntent

/**
 * The chart settings screen as the chart's layer and shape menus open it (ChartSettingsActivity.createIntent with the
 * layout's id and a page): its pager shows the layout's settings pages, opened on the page asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChartSettingsActivityTest {

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Firebase isn't initialised under Robolectric, so the instance id is a fixed one.
            modules(AppModules.all + module { single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun opensTheLayoutsSettingsOnTheAskedPage() {
        val context = RuntimeEnvironment.getApplication()
        val layoutId = UUID.randomUUID()
        val intent = ChartSettingsActivity.createIntent(context, layoutId, ChartSettingsEntry.Trades)
        val controller = Robolectric.buildActivity(ChartSettingsActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreated (a rotation), the screen keeps its one pager rather than stacking another.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<NavChartSettingsFragment>().size)

        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(ChartSettingsEntry.entries.size, tabs.tabCount)
        assertEquals(ChartSettingsEntry.Trades.ordinal, pager.currentItem)
        assertEquals(context.getString(R.string.layer_trades), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        // The page shown is given the layout whose settings it edits.
        val page = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .single { it.isResumed }
        assertEquals(layoutId, page.requireArguments().getSerializable("layoutId"))
    }
}
