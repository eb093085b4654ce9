/*
 * Tests the instrument screen's tab setup sheet for ETHUSDT. Tapping the edit-tabs button shows
 * InstrumentTabSetupFragment, and GroupDialogBinding binds its view to reach the list, the title
 * and the action button. The first test reorders through the activity's view model, checks the
 * sheet, SettingsStorage and the TabLayout, and then resets. The second test sends raw touches to
 * the list. The main looper is idled after each step so that posted updates land before the
 * checks.
 */
package com.zalveria.android.feature.instrument.presentation

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.ScreenOnServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.GroupDialogBinding
import unnamed.MultiTypeAdapter
import unnamed.ReorderItem
import unnamed.SettingsStorage

/** The instrument screen's tab setup sheet, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentTabSetupFragmentTest : ScreenOnServer<InstrumentTabActivity>() {

    @Test
    fun theEditButtonOpensTheTabsAMoveReordersThemAndResetRestoresTheFirstOrder() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "ETHUSDT"))
        // Keeping the controller in screen lets the base class drive the activity's teardown.
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        activity.binding.editTabsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() expects exactly one sheet after one tap.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InstrumentTabSetupFragment>().single()
        val binding = GroupDialogBinding.bind(sheet.requireView())
        val adapter = binding.dialogList.adapter as MultiTypeAdapter
        // The titles are read from the adapter's items, and each item must be a ReorderItem.
        fun titles() = adapter.items.map { (it as ReorderItem).title }
        assertEquals(activity.getString(R.string.instrument_tabs_title), binding.dialogTitle.text.toString())
        // Before any move, the sheet lists every tab in InstrumentTabItem's declaration order.
        assertEquals(InstrumentTabItem.values().map { activity.getString(it.titleResId) }, titles())

        // the notes tab dragged to the top: the sheet, the saved order and the screen's tabs follow
        activity.viewModel.onReorderTabItems(InstrumentTabItem.Notes.ordinal to 0)
        // The pair is from and to: Notes.ordinal to 0 moves Notes from its declared index to the
        // top. This holds only while the order still matches the declaration order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.notes_tab), titles().first())
        // After the move, the saved settings exist and start with Notes.
        assertEquals(InstrumentTabItem.Notes, GlobalContext.get().get<SettingsStorage>().instrumentTabSettings!!.items.first())
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(activity.getString(R.string.notes_tab), tabs.getTabAt(0)!!.text.toString())

        // the reset button puts every tab back in its first order
        binding.actionButton.performClick()
        // After reset, the sheet and the first tab are checked against the declaration order
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InstrumentTabItem.values().map { activity.getString(it.titleResId) }, titles())
        // The same TabLayout reference is checked after reset, so the screen's tabs follow the
        // reset too.
        assertEquals(activity.getString(R.string.chart_tab), tabs.getTabAt(0)!!.text.toString())
    }

    @Test
    fun theResetButtonHidesWhileTheListIsDraggedAndIsBackOnceItComesToRest() {
        val intent = InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), InstrumentId("BINANCE", "ETHUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        activity.binding.editTabsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InstrumentTabSetupFragment>().single()
        val binding = GroupDialogBinding.bind(sheet.requireView())
        fun touch(action: Int, y: Float) =
            binding.dialogList.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))

        // a finger drags the list: the button hides; lifted, the list comes to rest and the button is back
        touch(MotionEvent.ACTION_DOWN, 300f)
        // The finger moves 200 px upward from the down at y = 300, and during this drag the button
        // must be hidden.
        touch(MotionEvent.ACTION_MOVE, 100f)
        assertFalse(binding.actionButton.isVisible)
        touch(MotionEvent.ACTION_UP, 100f)
        // Five seconds of looper time let the list's scroll settle to rest before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(binding.actionButton.isVisible)
    }
}
