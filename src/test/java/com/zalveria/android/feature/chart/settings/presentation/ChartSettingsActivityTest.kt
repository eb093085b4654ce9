package com.zalveria.android.feature.chart.settings.presentation

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import io.reactivex.Single
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalveria.android.util.AppInstanceId
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import org.koin.core.Koin
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AbstractResponseEvent
import unnamed.IncomingEvent
import unnamed.RequestService
import unnamed.ChartSettingsEntry
import unnamed.createIntent
import androidx.preference.SwitchPreference
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.ui.preference.ColorPreference
import unnamed.ColorItemType
import unnamed.IndicatorLoopFactory
import unnamed.MultiTypeAdapter
import io.reactivex.rxjava3.subjects.CompletableSubject

/**
 * The chart settings screen as the chart's layer and shape menus open it (ChartSettingsActivity.createIntent with the
 * layout's id and a page): its pager shows the layout's settings pages, opened on the page asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChartSettingsActivityTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val auth = FirebaseAuth.getInstance()
    private lateinit var koin: Koin

    /** While set, the layout loop's loads (getLtsReq) are answered only once it completes, after what the test did meanwhile. */
    @Volatile private var heldLoads: CompletableSubject? = null
    @Volatile private var loadHeld = false

    @Before
    fun setUp() {
        server.startForApp()
        authServer.signInAnonymously()
        // Firebase isn't initialised under Robolectric, so the instance id is a fixed one.
        koin = startApp(module {
            single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } }
            // the app's layout loop, its loads' answers held while [heldLoads] is set
            single {
                val requests = get<RequestService>()
                IndicatorLoopFactory(object : RequestService {
                    override fun send(request: AbstractResponseEvent) = requests.send(request).flatMap { answer ->
                        val gate = heldLoads.takeIf { request is LayoutsDataRequest } ?: return@flatMap io.reactivex.rxjava3.core.Single.just(answer)
                        loadHeld = true
                        gate.andThen(io.reactivex.rxjava3.core.Single.just(answer))
                    }
                }, io.reactivex.rxjava3.core.Single.fromCallable { token() })
            }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        auth.signOut()
        authServer.stop()
        server.stop()
        System.clearProperty("zalveria.socket.url")
    }

    /** The signed-in user's ID token (its task completes off the main thread). */
    private fun token(): String = auth.currentUser!!.getIdToken(false).await().token!!

    /** The answer of a request sent through the app's request service, the main looper running meanwhile. */
    private fun send(request: AbstractResponseEvent): IncomingEvent {
        var answer: IncomingEvent? = null
        var error: Throwable? = null
        koin.get<RequestService>().send(request).subscribeOn(Schedulers.io()).subscribe({ answer = it }, { error = it })
        assertTrue(awaitMain(20) { answer != null || error != null })
        return answer ?: throw error!!
    }

    /** The user's layouts at the stand-in. */
    private fun savedLayouts(): LayoutsDataDto = (send(LayoutsDataRequest(token())) as LayoutsDataResponse).data!!

    /** The buttons of the shown page's first segment row (the Trades' point type, the other pages' line type), in their enum's order. */
    private fun segmentButtons(activity: ChartSettingsActivity, count: Int): List<View>? {
        val page = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<PreferenceFragmentCompat>().firstOrNull { it.isResumed } ?: return null
        val list = page.listView ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOfOrNull { it.findViewById<ViewGroup>(R.id.container) } ?: return null
        return (0 until row.childCount).map { row.getChildAt(it) }.takeIf { it.size == count }
    }

    private fun seedLayout(layoutId: UUID) {
        send(SetLayoutsDataRequest(token(), LayoutsDataDto(null, 1, layoutId, listOf(
            LayoutDataDto(layoutId, "Main", null, emptyList(), null),
        )), true))
    }

    /** The shown page's reset row tapped: it asks first; the question's message, answered yes or no. */
    private fun reset(activity: ChartSettingsActivity, yes: Boolean): String {
        row<androidx.preference.Preference>(activity, "KEY_RESET")!!.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        val message = ask.findViewById<TextView>(android.R.id.message)!!.text.toString()
        ask.getButton(if (yes) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        return message
    }

    /** A button of the row: the item layout is the button or a group holding it first. */
    private fun View.button(): View = (this as? ViewGroup)?.getChildAt(0) ?: this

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

    @Test
    fun aTradeStyleChangedOnItsPageIsSavedInTheLayoutAndShownWhenReopened() {
        val context = RuntimeEnvironment.getApplication()
        val layoutId = UUID.randomUUID()
        seedLayout(layoutId)

        val intent = ChartSettingsActivity.createIntent(context, layoutId, ChartSettingsEntry.Trades)
        val first = Robolectric.buildActivity(ChartSettingsActivity::class.java, intent).setup()
        var buttons: List<View>? = null
        // the layout's trade marks start as triangles
        assertTrue(awaitMain(20) { buttons = segmentButtons(first.get(), ChartTradePointType.entries.size); buttons?.get(0)?.button()?.isSelected == true })
        buttons!![ChartTradePointType.Circle.ordinal].button().performClick()
        assertTrue(awaitMain(20) { savedLayouts().layouts!!.single().chartSettings?.tradeParams?.pointType == ChartTradePointType.Circle })
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(ChartSettingsActivity::class.java, intent).setup()
        assertTrue(awaitMain(20) {
            buttons = segmentButtons(second.get(), ChartTradePointType.entries.size)
            buttons?.get(ChartTradePointType.Circle.ordinal)?.button()?.isSelected == true
        })
        assertEquals(false, buttons!![0].button().isSelected)
        // the reset, once confirmed, puts the triangles back
        assertEquals(context.getString(R.string.trade_edit_reset_style_message), reset(second.get(), true))
        assertTrue(awaitMain(20) { savedLayouts().layouts!!.single().chartSettings?.tradeParams?.pointType == ChartTradePointType.entries[0] })
        second.pause().stop().destroy()
    }

    @Test
    fun aLineTypeChangedOnTheAlertsOrdersAndPositionsPagesIsSavedInTheLayout() {
        val layoutId = UUID.randomUUID()
        seedLayout(layoutId)
        val dashed = LineType.entries.first { it != LineType.DEFAULT }
        for (page in listOf(ChartSettingsEntry.Alerts, ChartSettingsEntry.Orders, ChartSettingsEntry.Positions)) {
            val intent = ChartSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), layoutId, page)
            val screen = Robolectric.buildActivity(ChartSettingsActivity::class.java, intent).setup()
            var buttons: List<View>? = null
            assertTrue(awaitMain(20) {
                buttons = segmentButtons(screen.get(), LineType.entries.size)
                buttons?.get(LineType.DEFAULT.ordinal)?.button()?.isSelected == true
            })
            buttons!![dashed.ordinal].button().performClick()
            assertTrue(awaitMain(20) {
                val settings = savedLayouts().layouts!!.single().chartSettings
                when (page) {
                    ChartSettingsEntry.Alerts -> settings?.alertParams?.lineType
                    ChartSettingsEntry.Orders -> settings?.orderParams?.lineType
                    else -> settings?.positionParams?.lineType
                } == dashed
            })
            // the page's reset asks first; a no keeps the style
            val asked = when (page) {
                ChartSettingsEntry.Alerts -> R.string.alert_edit_reset_style_message
                ChartSettingsEntry.Orders -> R.string.order_edit_reset_style_message
                else -> R.string.position_edit_reset_style_message
            }
            assertEquals(screen.get().getString(asked), reset(screen.get(), false))
            screen.pause().stop().destroy()
        }
        // each page changed its own style: the later changes kept the earlier ones
        val settings = savedLayouts().layouts!!.single().chartSettings!!
        assertEquals(listOf(dashed, dashed), listOf(settings.alertParams?.lineType, settings.orderParams?.lineType))
    }

    @Test
    fun eachPageWhoseLayoutsCannotBeLoadedClosesTheSettingsWithAnError() {
        val context = RuntimeEnvironment.getApplication()
        // the layouts' load fails (the stand-in's answer turned into an error)
        heldLoads = CompletableSubject.create().also { it.onError(java.io.IOException("offline")) }
        for (page in ChartSettingsEntry.entries) {
            val screen = Robolectric.buildActivity(ChartSettingsActivity::class.java, ChartSettingsActivity.createIntent(context, UUID.randomUUID(), page)).setup()
            assertTrue(page.name, awaitMain(20) { screen.get().isFinishing })
            assertEquals(context.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
            screen.pause().stop().destroy()
        }
    }

    /** The shown page's row of that key, once the page has bound the layout. */
    private fun <T : androidx.preference.Preference> row(activity: ChartSettingsActivity, key: String): T? =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<PreferenceFragmentCompat>().firstOrNull { it.isResumed }?.findPreference(key)

    @Test
    fun aCandleColourChangedOnTheChartPageIsSavedInTheLayoutAndShownWhenReopened() {
        val context = RuntimeEnvironment.getApplication()
        val layoutId = UUID.randomUUID()
        seedLayout(layoutId)

        // as the chart's long press on its chart-type button opens it (ChartFragmentTest)
        val intent = ChartSettingsActivity.createIntent(context, layoutId, ChartSettingsEntry.Chart)
        val first = Robolectric.buildActivity(ChartSettingsActivity::class.java, intent).setup()
        var up: ColorPreference? = null
        // the layout has no style yet: a candle chart in the default candle colours, snapping on
        assertTrue(awaitMain(20) { up = row(first.get(), "KEY_UP_COLOR"); up != null })
        assertEquals(Color.ChartCandleUp, up!!.value)
        assertEquals(true, row<SwitchPreference>(first.get(), "KEY_SNAP_TO_CANDLES")!!.isChecked)

        // the row opens the colour picker; a colour picked there is the layout's candle up colour
        up!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = first.get().supportFragmentManager.findFragmentByTag("color_KEY_UP_COLOR") as ColorPickerDialogFragment
        val adapter = picker.list.adapter as MultiTypeAdapter
        val picked = Color.userPalette.indexOfFirst { it != Color.ChartCandleUp }
        val cell = adapter.onCreateViewHolder(picker.list, adapter.getItemViewType(picked))
        adapter.onBindViewHolder(cell, picked)
        ((cell as MultiTypeAdapter.ViewHolder).binding as ColorItemType).colorView.performClick()
        assertTrue(awaitMain(20) {
            savedLayouts().layouts!!.single().chartSettings?.typeParams?.candle?.upColor == Color.userPalette[picked]
        })
        // the other colours and the snapping were saved as they were
        val saved = savedLayouts().layouts!!.single().chartSettings!!
        assertEquals(Color.ChartCandleDown, saved.typeParams!!.candle!!.downColor)
        assertEquals(true, saved.chartParams!!.snapToCandles)
        first.pause().stop().destroy()

        // the page's own load of the layouts is answered (with the picked colour) only after the reset below
        val gate = CompletableSubject.create().also { heldLoads = it }
        val second = Robolectric.buildActivity(ChartSettingsActivity::class.java, intent).setup()
        assertTrue(awaitMain(20) { row<ColorPreference>(second.get(), "KEY_UP_COLOR")?.value == Color.userPalette[picked] && loadHeld })
        // the reset row puts the style back to the defaults, in the layout and on the page
        reset(second.get(), true)
        assertTrue(awaitMain(20) { savedLayouts().layouts!!.single().chartSettings?.typeParams?.candle?.upColor == Color.ChartCandleUp })
        heldLoads = null
        gate.onComplete()
        assertTrue(awaitMain(20) { row<ColorPreference>(second.get(), "KEY_UP_COLOR")?.value == Color.ChartCandleUp })
        second.pause().stop().destroy()
    }
}
