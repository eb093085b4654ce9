package com.zalveria.android.feature.instrument.presentation

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.GroupDialogBinding
import unnamed.MultiTypeAdapter
import unnamed.ReorderItem
import unnamed.SettingsStorage

/** The instrument screen's tab setup sheet, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentTabSetupFragmentTest {

    private val server = StubServer()
    private var screen: ActivityController<InstrumentTabActivity>? = null

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        // the analytics SDKs don't start under Robolectric: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        stopKoin()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    @Test
    fun theEditButtonOpensTheTabsAMoveReordersThemAndResetRestoresTheFirstOrder() {
        val context = RuntimeEnvironment.getApplication()
        val intent = InstrumentTabActivity.createIntent(context, InstrumentId("BINANCE", "ETHUSDT"))
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        activity.binding.editTabsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InstrumentTabSetupFragment>().single()
        val binding = GroupDialogBinding.bind(sheet.requireView())
        val adapter = binding.dialogList.adapter as MultiTypeAdapter
        fun titles() = adapter.items.map { (it as ReorderItem).title }
        assertEquals(activity.getString(R.string.instrument_tabs_title), binding.dialogTitle.text.toString())
        assertEquals(InstrumentTabItem.values().map { activity.getString(it.titleResId) }, titles())

        // the notes tab dragged to the top: the sheet, the saved order and the screen's tabs follow
        activity.viewModel.onReorderTabItems(InstrumentTabItem.Notes.ordinal to 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.notes_tab), titles().first())
        assertEquals(InstrumentTabItem.Notes, GlobalContext.get().get<SettingsStorage>().instrumentTabSettings!!.items.first())
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(activity.getString(R.string.notes_tab), tabs.getTabAt(0)!!.text.toString())

        // the reset button puts every tab back in its first order
        binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InstrumentTabItem.values().map { activity.getString(it.titleResId) }, titles())
        assertEquals(activity.getString(R.string.chart_tab), tabs.getTabAt(0)!!.text.toString())
    }
}
