/*
 * Runs the widget set-up flow against a local StubServer with the app's complete Koin modules. A
 * widget is placed in Robolectric's AppWidgetManager shadow, the configure activity is opened for
 * its id, each field is driven through its picker, and the create menu item saves the result. The
 * test then reads the result back in three places: from IntervalStore, from the row the updater
 * hands to the drawer, and from the WorkManager job holding the next refresh. WorkManager must be
 * initialised before Koin starts, and tearDown passes the server to stopApp so each test starts
 * from a fresh set-up.
 */
package com.zalveria.android.feature.widget.presentation

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Looper
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.widget.WidgetProvider
import com.zalveria.stub.StubServer
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalveria.test.awaitMain
import com.zalveria.test.stopApp
import com.zalveria.test.startForApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import unnamed.IntervalValue
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.ReflectionHelpers
import unnamed.AppLifecycleController
import unnamed.AppModules
import unnamed.AppWidgetUpdater
import unnamed.IntervalStore
import unnamed.WidgetUpdateTask

/** The configure screen the launcher opens for a placed widget: its fields open their pickers; the picked instrument is saved and drawn, the picked interval kept for the next update. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WidgetConfigureActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    @Before
    fun setUp() {
        server.startForApp()
        // as the application's start does before any widget update is scheduled
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // Because AppModules.all is the app's full wiring, the AppLifecycleController,
        // IntervalStore and WidgetUpdateTask resolved below are the real implementations.
        startKoin {
            androidContext(context)
            modules(AppModules.all)
        }
    }

    @After
    fun tearDown() {
        stopApp(server)
    }

    @Test
    fun savesThePickedInstrumentAndTheWidgetShowsIt() {
        // the app's start opens the connection to the server
        GlobalContext.get().get<AppLifecycleController>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_layout_small)
        // The shadow keeps placed widgets in its private widgetInfos map; giving this entry
        // provider info with an initialLayout lets code that inflates the widget's layout find
        // one.
        val placed = ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[widgetId]
        ReflectionHelpers.setField(placed, "info", AppWidgetProviderInfo().apply { initialLayout = R.layout.widget_layout_small })

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(context, WidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(WidgetConfigureActivity::class.java, intent).setup().get()
        // The activity must host exactly one fragment, and single() fails if there are none or
        // several.
        val fragment = activity.supportFragmentManager.fragments.single() as WidgetConfigureFragment
        val screen = fragment.requireBinding()

        // the ticker field opens the instrument search for its result
        screen.editTextTicker.performClick()
        // nextStartedActivityForResult takes the launch the click made, and receiveResult answers
        // that same request, as the search screen would on a pick.
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component!!.className)
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("instrument_id", btc))
        // The title comes from the returned instrument only after work off the click, so the test
        // polls on the main thread rather than checking at once.
        assertTrue(awaitMain(20) { screen.editTextTicker.text.toString() == "BTC/USDT" })
        // the colour field opens the colour picker; the interval field the interval picker, whose pick is shown
        screen.editTextColor.performClick()
        // Dialog fragments are committed asynchronously, so the looper is drained before the
        // picker is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("COLOR_PICKER_TAG") is ColorPickerDialogFragment)
        screen.editTextUpdateInterval.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intervals = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The list follows IntervalValue.entries order, so the enum's index is the row to click.
        intervals.performItemClick(null, IntervalValue.entries.indexOf(IntervalValue.EVERY_30MIN), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.every_30min), screen.editTextUpdateInterval.text.toString())

        // The create item is delivered straight to the fragment, without going through the menu.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_widget_create))

        assertTrue(awaitMain(20) { activity.isFinishing })
        // A configure activity must end with RESULT_OK and the widget id in its result, or the
        // launcher discards the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        val stored = GlobalContext.get().get<IntervalStore>().getWidget(widgetId).blockingGet()
        assertEquals(btc, stored.instrumentId)
        // what the widget's drawer is handed (Robolectric's shadow keeps no partial updates, which the drawer uses)
        val drawn = (GlobalContext.get().get<WidgetUpdateTask>() as AppWidgetUpdater).loadWidgets(listOf(widgetId)).blockingGet()
        // loadWidgets pairs each id with the model the drawer receives; the pair's second holds
        // the title shown and the instrument as its action.
        assertEquals("BTC/USDT", drawn.single().second!!.title)
        assertEquals(btc, drawn.single().second!!.action)
        // the picked interval is the delay of the next update, and shows when the set-up reopens
        val next = WorkManager.getInstance(context).getWorkInfosForUniqueWork("zalveria_widget_update").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // EVERY_30MIN becomes a delay of 30 × 60,000 = 1,800,000 ms on the single ENQUEUED job
        // under the unique name.
        assertEquals(30 * 60_000L, next.initialDelayMillis)
        // Reopening with the same intent loads the stored widget, so the interval field shows the
        // saved choice rather than a default.
        val reopened = Robolectric.buildActivity(WidgetConfigureActivity::class.java, intent).setup().get()
        val reopenedScreen = (reopened.supportFragmentManager.fragments.single() as WidgetConfigureFragment).requireBinding()
        assertEquals(activity.getString(R.string.every_30min), reopenedScreen.editTextUpdateInterval.text.toString())
    }

    @Test
    fun withoutWidgetIdClosesAndWithoutInstrumentCreatesNothing() {
        // With no EXTRA_APPWIDGET_ID at all, the screen closes at once.
        val noId = Robolectric.buildActivity(WidgetConfigureActivity::class.java).setup().get()
        assertTrue(noId.isFinishing)

        val intent = Intent(context, WidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41)
        val activity = Robolectric.buildActivity(WidgetConfigureActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as WidgetConfigureFragment
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_widget_create))
        // Idling lets any save started by the menu item finish before the test checks that nothing
        // was stored under id 41.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertNull(GlobalContext.get().get<IntervalStore>().getWidget(41).blockingGet())
    }
}
