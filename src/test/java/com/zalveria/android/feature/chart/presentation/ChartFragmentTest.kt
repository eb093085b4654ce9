package com.zalveria.android.feature.chart.presentation

import com.zalveria.test.await
import kotlin.math.abs
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager
import unnamed.UserStatus
import com.zalveria.android.R
import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.ui.indicator.IndicatorsActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.network.websocket.entity.dto.ChartLineTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartSettingsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTypeParamsDto
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.UUID
import unnamed.RequestService
import unnamed.ChartSettingsEntry
import unnamed.SettingsArgs
import com.zalveria.android.feature.chart.settings.presentation.ChartSettingsActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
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
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.model.enums.toFormattedString
import org.robolectric.annotation.Config
import unnamed.InstrumentRequestService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.BarDto
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto
import com.zalveria.android.network.websocket.entity.dto.ShapeCoordinateDto
import com.zalveria.android.network.websocket.entity.dto.ShapeDto
import com.zalveria.android.network.websocket.entity.dto.ShapeLineStyleDto
import com.zalveria.android.network.websocket.entity.dto.ShapeTitleDto
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.network.websocket.polling.event.InstrumentDataRequest
import com.zalveria.android.network.websocket.polling.event.InstrumentDataResponse
import com.zalveria.android.network.websocket.polling.event.UpdateInstrumentDataRequest
import unnamed.AreaIds
import unnamed.InstrumentDataRepository
import unnamed.ShapeViewModel
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.model.enums.OrderSide
import unnamed.AccountRepository
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParamsDto
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.AdProvider
import unnamed.AdvertModel
import com.zalveria.test.ScreenOnStandIns
import com.zalveria.test.awaitMain

/** The instrument screen's chart tab, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChartFragmentTest : ScreenOnStandIns<InstrumentTabActivity>() {

    /** Runs the main looper with its clock going on (animations end) until [done], for up to 5 clock seconds. */
    private fun awaitClock(done: () -> Boolean): Boolean {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return true
        }
        return false
    }

    /** The rows of the list open in the chart tab's bottom panel: title and whether it is checked. */
    private fun panelRows(fragment: ChartFragment): List<Pair<String, Boolean>> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.bottomPanelLayout.currentSheetView!!.findViewById<RecyclerView>(R.id.dialog_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1000, list.measuredHeight)
        return list.children.map { it.findViewById<TextView>(R.id.text)!!.text.toString() to (it.findViewById<View>(R.id.check_icon)!!.visibility == View.VISIBLE) }.toList()
    }

    /** The colour cells of the colour picker open in the tab's bottom panel. */
    private fun paletteCells(fragment: ChartFragment): List<android.widget.ImageView> {
        shadowOf(Looper.getMainLooper()).idle()
        val grid = fragment.bottomPanelLayout.currentSheetView!!.findViewById<RecyclerView>(R.id.recycler_view_grid)!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        grid.layout(0, 0, 1000, grid.measuredHeight)
        return grid.children.map { it.findViewById<android.widget.ImageView>(R.id.color_view)!! }.toList()
    }

    /** Taps the row titled [title] in the list open in the tab's bottom panel. */
    private fun ChartFragment.pickFromPanel(title: String) {
        val index = panelRows(this).indexOfFirst { it.first == title }
        assertTrue("no row $title", index >= 0)
        bottomPanelLayout.currentSheetView!!.findViewById<RecyclerView>(R.id.dialog_list)!!.getChildAt(index).performClick()
    }

    /** The open times of the stand-in's latest [count] bars, as the app asks for them. */
    private fun standInBars(instrumentId: InstrumentId, timeframe: Timeframe, barType: BarType, count: Int): List<Long> =
        GlobalContext.get().get<InstrumentRequestService>()
            .requestBars(instrumentId, timeframe, barType, GraphType.Full, count, null, emptySet())
            .timeout(10, TimeUnit.SECONDS).blockingGet().bars!!.map { it.openTime!! }

    @Test
    fun theChartTabShowsTheInstrumentsBarsLiveAndInTheChosenTimeframeAndType() {
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        var activity = openInstrument(instrumentId)

        // the chart tab (the first of the default tabs) holds the stand-in's hourly bars
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null })
        var chartView = fragment()!!.chartView
        assertTrue(awaitMain(20) { chartView.barCount > 0 })
        assertEquals(Timeframe.H1, chartView.graphDataDescription!!.timeframe)
        assertEquals(standInBars(instrumentId, Timeframe.H1, BarType.Ohlc, chartView.barCount), chartView.timestamps.toList())

        // the "brs" pushes keep the live bar up to date
        val live = chartView.lastBar!!
        assertTrue(awaitMain(20) { chartView.lastBar!!.let { it.openTime != live.openTime || it.close != live.close || it.volume != live.volume } })

        // another timeframe, picked from the list the timeframe button opens in the bottom panel
        // (the current one checked), loads its bars; the panel closes
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        val panel = fragment()!!.bottomPanelLayout
        assertEquals("timeframe", panel.currentKey)
        assertEquals(listOf(toFormattedString(activity, Timeframe.H1)), panelRows(fragment()!!).filter { it.second }.map { it.first })
        // the scrim behind the open panel is shown; closed, it fades out and is gone
        assertTrue(awaitClock { panel.foreground.visibility == View.VISIBLE && panel.foreground.alpha == 1f })
        fragment()!!.pickFromPanel(toFormattedString(activity, Timeframe.D1))
        assertTrue(awaitMain(20) { panel.currentKey == null && panel.currentSheetView == null })
        assertTrue(awaitClock { panel.foreground.visibility == View.GONE })
        // closed at once by a tap on the scrim, the panel leaves the tabs' pager to swipe
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        panel.foreground.performClick()
        assertTrue(awaitClock { panel.foreground.visibility == View.GONE })
        assertTrue(activity.binding.viewPager.isUserInputEnabled)
        assertTrue(awaitMain(20) { chartView.graphDataDescription?.timeframe == Timeframe.D1 && chartView.barCount > 0 })
        assertEquals(standInBars(instrumentId, Timeframe.D1, BarType.Ohlc, chartView.barCount), chartView.timestamps.toList())
        assertEquals(activity.getString(Timeframe.D1.stringResId), fragment()!!.chartActionbarBinding.timeframe.text.toString())

        // recreated (a rotation), the tab keeps its timeframe and shows its bars again, and the
        // list open in the panel is open again
        val held = chartView.timestamps.toList()
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        activity = screen!!.recreate().get()
        assertTrue(awaitMain(20) { fragment()?.view != null })
        chartView = fragment()!!.chartView
        assertEquals("timeframe", fragment()!!.bottomPanelLayout.currentKey)
        assertEquals(listOf(toFormattedString(activity, Timeframe.D1)), panelRows(fragment()!!).filter { it.second }.map { it.first })
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        assertTrue(awaitMain(20) { fragment()!!.bottomPanelLayout.currentKey == null })
        assertTrue(awaitMain(20) { chartView.timestamps.toList() == held })
        assertEquals(Timeframe.D1, chartView.graphDataDescription!!.timeframe)

        // Heikin-Ashi candles, picked from the chart type button's list, are drawn from the
        // Heikin-Ashi bars of that timeframe
        fragment()!!.chartActionbarBinding.chartType.performClick()
        fragment()!!.pickFromPanel(activity.getString(ChartType.Heikin.stringResId))
        assertTrue(awaitMain(20) { chartView.barType == BarType.Ha && chartView.barCount > 0 })
        assertEquals(ChartType.Heikin, chartView.chartType)
        assertEquals(Timeframe.D1, chartView.graphDataDescription!!.timeframe)
        assertEquals(standInBars(instrumentId, Timeframe.D1, BarType.Ha, chartView.barCount), chartView.timestamps.toList())

        // the log toggle puts the chart on a log axis, kept in the chart's settings; the lock toggle
        // follows the chart (locked to the bars in sight) and unlocks it
        val layoutChart = fragment()!!.requireBinding().layoutChart
        layoutChart.logChart.performClick()
        assertTrue(chartView.logScaleEnabled)
        assertTrue(GlobalContext.get().get<PersistentChartSettingsStorage>().logScale)
        assertTrue(layoutChart.lockChart.isChecked && chartView.isChartLocked)
        layoutChart.lockChart.performClick()
        assertFalse(chartView.isChartLocked)

        // a timeframe finer than the stand-in's data has no bars: the empty state shows
        fragment()!!.chartViewModel.period.value = Timeframe.M1
        val empty = layoutChart.layoutEmptyList
        assertTrue(awaitMain(20) { empty.emptyListTitle.text.toString() == activity.getString(R.string.empty_data_title) })
        assertEquals(View.GONE, layoutChart.emptyProgress.visibility)
        assertEquals(View.GONE, layoutChart.lockChart.visibility)
    }

    @Test
    fun theChartOpensInTheTimeframeAndTypeOfTheUsersCurrentLayout() {
        // a signed-in user whose current layout shows daily bars as a line, in its own line colour
        val (_, layoutId) = signedInWithLayout(Timeframe.D1, ChartType.Line,
            typeParams = ChartTypeParamsDto(null, ChartLineTypeParamsDto(Color.Blue4, null, null), null, null, null, null))

        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        val activity = openInstrument(instrumentId)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null })
        val chartView = fragment()!!.chartView
        assertTrue(awaitMain(20) { chartView.graphDataDescription?.timeframe == Timeframe.D1 && chartView.barCount > 0 })
        assertEquals(ChartType.Line, chartView.chartType)
        assertEquals(Color.Blue4.value, chartView.upColor)
        assertEquals(standInBars(instrumentId, Timeframe.D1, BarType.Ohlc, chartView.barCount), chartView.timestamps.toList())
        assertEquals(layoutId, fragment()!!.chartViewModel.selectedLayoutId)

        // a long press on the chart type opens the chart settings of that layout
        fragment()!!.chartActionbarBinding.chartType.performLongClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChartSettingsActivity::class.java.name, started.component!!.className)
        assertEquals(layoutId, SettingsArgs.readLayoutId(started.extras!!))
        assertEquals(ChartSettingsEntry.Chart, SettingsArgs.readTarget(started.extras!!))

        // the indicators button opens the indicators screen of that layout
        fragment()!!.chartActionbarBinding.indicator.performClick()
        val indicators = shadowOf(activity).nextStartedActivity
        assertEquals(IndicatorsActivity::class.java.name, indicators.component!!.className)
        assertEquals(layoutId, indicators.getSerializableExtra("key_layout_id"))
        assertEquals(instrumentId, indicators.getParcelableExtra<InstrumentId>("key_instrument_id"))
    }

    /** Signs a user in and gives it one layout of [timeframe] and [type]; its token and layout's id. */
    private fun signedInWithLayout(
        timeframe: Timeframe, type: ChartType, orderParams: ChartOrderParamsDto? = null, typeParams: ChartTypeParamsDto? = null,
    ): Pair<String, UUID> {
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().await()
        val token = auth.currentUser!!.getIdToken(false).await().token!!
        val layoutId = UUID.randomUUID()
        val settings = ChartSettingsDto(
            type = type, dataPointWidth = null, dataPointWidthDecimal = null, timeframe = timeframe, layers = null,
            dataPointCountdown = null, minMaxValues = null, valueAxisType = null, typeParams = typeParams, verticalPadding = null,
            chartParams = null, tradeParams = null, orderParams = orderParams, positionParams = null, alertParams = null,
        )
        var saved = false
        GlobalContext.get().get<RequestService>()
            .send(SetLayoutsDataRequest(token, LayoutsDataDto(null, 1, layoutId, listOf(LayoutDataDto(layoutId, "Main", settings, emptyList(), null))), true))
            .subscribeOn(Schedulers.io()).subscribe({ saved = true }, { throw AssertionError(it) })
        assertTrue(awaitMain(20) { saved })
        return token to layoutId
    }

    /** The layout's settings as the stand-in keeps them. */
    private fun savedSettings(token: String, layoutId: UUID): ChartSettingsDto? =
        (GlobalContext.get().get<RequestService>().send(LayoutsDataRequest(token)).timeout(10, TimeUnit.SECONDS).blockingGet() as LayoutsDataResponse)
            .data?.layouts?.first { it.id == layoutId }?.chartSettings

    @Test
    fun aTimeframeAndChartTypePickedInTheTabAreSavedInTheCurrentLayoutAndReopenTheChart() {
        val (token, layoutId) = signedInWithLayout(Timeframe.D1, ChartType.Line)
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        var activity = openInstrument(instrumentId)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null && fragment()!!.chartViewModel.selectedLayoutId == layoutId })

        // picked from the timeframe and chart type buttons' lists, saved into the layout
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        fragment()!!.pickFromPanel(toFormattedString(activity, Timeframe.H4))
        fragment()!!.chartActionbarBinding.chartType.performClick()
        fragment()!!.pickFromPanel(activity.getString(ChartType.Candle.stringResId))
        assertTrue(awaitMain(20) { savedSettings(token, layoutId)?.let { it.timeframe == Timeframe.H4 && it.type == ChartType.Candle } == true })

        // the chart opened again shows the picks
        screen!!.pause().stop().destroy()
        activity = openInstrument(instrumentId)
        assertTrue(awaitMain(20) { fragment()?.view != null })
        val chartView = fragment()!!.chartView
        assertTrue(awaitMain(20) { chartView.graphDataDescription?.timeframe == Timeframe.H4 && chartView.barCount > 0 })
        assertEquals(ChartType.Candle, chartView.chartType)
    }

    @Test
    fun aNewUsersChartHasTheServersDefaultLayoutWhoseIndicatorsAndPicksAreKept() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val defaultId = UUID.fromString("6f1c2b8e-0d3a-4c55-9a61-2f7d8e4b1a90") // the stand-in data file's default layout
        var activity = openInstrument(ethusdt)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null && fragment()!!.chartViewModel.selectedLayoutId == defaultId })

        // the indicators button opens the indicators screen of that layout
        fragment()!!.chartActionbarBinding.indicator.performClick()
        val indicators = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component!!.className == IndicatorsActivity::class.java.name }
        assertEquals(defaultId, indicators.getSerializableExtra("key_layout_id"))

        // the timeframe and chart type picked in the tab are kept: the chart opened again shows them
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        fragment()!!.pickFromPanel(toFormattedString(activity, Timeframe.H4))
        fragment()!!.chartActionbarBinding.chartType.performClick()
        fragment()!!.pickFromPanel(activity.getString(ChartType.Line.stringResId))
        assertTrue(awaitMain(20) { fragment()!!.chartView.graphDataDescription?.timeframe == Timeframe.H4 })
        screen!!.pause().stop().destroy()
        activity = openInstrument(ethusdt)
        assertTrue(awaitMain(20) { fragment()?.view != null && fragment()!!.chartView.graphDataDescription?.timeframe == Timeframe.H4 })
        assertEquals(ChartType.Line, fragment()!!.chartView.chartType)
    }

    /** Signs a user in on the free plan, whose plan opens the hourly and daily timeframes only. */
    private fun signedInFreeWithHourlyAndDaily() {
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().await()
        GlobalContext.get().get<UserManager>().userSubject.onNext(Success(UserModel(
            UUID.randomUUID(), auth.currentUser!!.uid, isAnonymous = false, email = "free@example.com", displayName = null,
            photoUrl = null, providers = listOf("password"), status = listOf(UserStatus.Free),
            limits = Limits(instrumentTimeframes = listOf(Timeframe.H1, Timeframe.D1)),
        )))
    }

    @Test
    fun aLockedTimeframeShowsThePaywallForAFreeUserAndLeavesTheChartAsItWas() {
        // a signed-in user on the free plan, whose plan opens the hourly and daily timeframes
        signedInFreeWithHourlyAndDaily()
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        val activity = openInstrument(instrumentId)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null })
        val chartView = fragment()!!.chartView
        // the bars and the user's layout (the server's default, hourly), whose timeframe the chart takes when it arrives
        assertTrue(awaitMain(20) { chartView.barCount > 0 && fragment()!!.chartViewModel.selectedLayoutId != null })

        // a timeframe outside the plan opens the timeframes paywall, and the chart stays hourly
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        fragment()!!.pickFromPanel(toFormattedString(activity, Timeframe.M1))
        assertTrue(awaitMain(20) { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing })
        val paywall = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.paywall_title, activity.getString(R.string.many_timeframes)),
            paywall.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(Timeframe.H1, fragment()!!.chartViewModel.period.value)
        assertEquals(Timeframe.H1, chartView.graphDataDescription!!.timeframe)
        paywall.dismiss()

        // one of the plan's timeframes is shown
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        fragment()!!.pickFromPanel(toFormattedString(activity, Timeframe.D1))
        assertTrue(awaitMain(20) { chartView.graphDataDescription?.timeframe == Timeframe.D1 && chartView.barCount > 0 })
    }

    @Test
    fun theTimeframeSheetListsTheTimeframesWithTheCurrentCheckedAndThoseOutsideAFreePlanBadged() {
        // a signed-in user on the free plan, whose plan opens the hourly and daily timeframes
        signedInFreeWithHourlyAndDaily()
        val activity = openInstrument(ethusdt)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        // the bars and the user's layout (the server's default one), whose timeframe the chart takes when it arrives
        assertTrue(awaitMain(20) { fragment()?.view != null && fragment()!!.chartView.barCount > 0 && fragment()!!.chartViewModel.selectedLayoutId != null })

        // the sheet: its title, every timeframe, the hourly one checked, the others than hourly and daily with the pro badge
        fragment()!!.chartActionbarBinding.timeframe.performClick()
        val sheet = fragment()!!.bottomPanelLayout.currentSheetView!!
        assertEquals(activity.getString(R.string.title_timeframes), sheet.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        val rows = panelRows(fragment()!!)
        assertEquals(Timeframe.entries.map { toFormattedString(activity, it) to (it == Timeframe.H1) }, rows)
        val badged = sheet.findViewById<RecyclerView>(R.id.dialog_list)!!.children
            .filter { it.findViewById<View>(R.id.promo_badge)!!.isVisible }.map { it.findViewById<TextView>(R.id.text)!!.text.toString() }.toList()
        assertEquals(Timeframe.entries.filter { it != Timeframe.H1 && it != Timeframe.D1 }.map { toFormattedString(activity, it) }, badged)

        // the timeframe shown changes the check while the sheet is open; a pick of the plan's closes it and is shown
        fragment()!!.chartViewModel.changeTimeframe(Timeframe.D1)
        assertEquals(listOf(toFormattedString(activity, Timeframe.D1)), panelRows(fragment()!!).filter { it.second }.map { it.first })
        fragment()!!.pickFromPanel(toFormattedString(activity, Timeframe.H1))
        assertTrue(awaitMain(20) { fragment()!!.bottomPanelLayout.currentKey == null })
        assertTrue(awaitMain(20) { fragment()!!.chartView.graphDataDescription?.timeframe == Timeframe.H1 })
    }

    @Test
    fun theChartTypeSheetListsTheTypesWithTheirIconsTheCurrentCheckedAndItsSettingsButtonOpensTheChartSettings() {
        val (_, layoutId) = signedInWithLayout(Timeframe.D1, ChartType.Line)
        val activity = openInstrument(ethusdt)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null && fragment()!!.chartViewModel.selectedLayoutId == layoutId })

        // the sheet: its title, every chart type with its icon, the layout's (line) checked
        fragment()!!.chartActionbarBinding.chartType.performClick()
        assertEquals("type", fragment()!!.bottomPanelLayout.currentKey)
        val sheet = fragment()!!.bottomPanelLayout.currentSheetView!!
        assertEquals(activity.getString(R.string.chart_tab), sheet.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        assertEquals(ChartType.entries.map { activity.getString(it.stringResId) to (it == ChartType.Line) }, panelRows(fragment()!!))
        val icons = sheet.findViewById<RecyclerView>(R.id.dialog_list)!!.children
            .map { shadowOf(it.findViewById<android.widget.ImageView>(R.id.pin_icon)!!.drawable).createdFromResId }.toList()
        assertEquals(ChartType.entries.map { it.iconResId }, icons)

        // a pick closes the sheet and draws the chart in that type
        fragment()!!.pickFromPanel(activity.getString(ChartType.Bar.stringResId))
        assertTrue(awaitMain(20) { fragment()!!.bottomPanelLayout.currentKey == null })
        assertTrue(awaitMain(20) { fragment()!!.chartView.chartType == ChartType.Bar })

        // its settings button opens the chart settings of the layout
        fragment()!!.chartActionbarBinding.chartType.performClick()
        val settings = fragment()!!.bottomPanelLayout.currentSheetView!!.findViewById<View>(R.id.action_button)!!
        assertTrue(settings.isVisible)
        settings.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChartSettingsActivity::class.java.name, started.component!!.className)
        assertEquals(layoutId, SettingsArgs.readLayoutId(started.extras!!))
        assertEquals(ChartSettingsEntry.Chart, SettingsArgs.readTarget(started.extras!!))
    }

    /** The instrument's shapes as the stand-in keeps them. */
    private fun savedShapes(token: String, instrumentId: InstrumentId): List<ShapeDto> =
        (GlobalContext.get().get<RequestService>().send(InstrumentDataRequest(token, instrumentId.toDto()))
            .timeout(10, TimeUnit.SECONDS).blockingGet() as InstrumentDataResponse).data?.shapes.orEmpty()

    /** The lines the chart draws, with their paint's colour (the indicators' test records a frame on it too). */
    internal class Lines : Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
        val lines = mutableListOf<Pair<FloatArray, Int>>()
        /** Each path drawn with a width, as its bounds. */
        val paths = mutableListOf<android.graphics.RectF>()
        /** Each text written, and where the canvas was moved to for it. */
        val texts = mutableListOf<Pair<String, Pair<Float, Float>>>()
        private var at = 0f to 0f

        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            lines += floatArrayOf(startX, startY, stopX, stopY) to paint.color
        }

        /** A path is kept as its bounds: a straight line's ends. */
        override fun drawPath(path: android.graphics.Path, paint: Paint) {
            val bounds = android.graphics.RectF().also { path.computeBounds(it, true) }
            if (bounds.width() > 0) paths += bounds
            lines += floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.bottom) to paint.color
        }

        override fun translate(dx: Float, dy: Float) {
            at = dx to dy
        }

        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
            texts += text.substring(start, end) to at
        }

        /** Each arc: its oval's centre x, y and half width, with its paint's colour. */
        val arcs = mutableListOf<Pair<FloatArray, Int>>()
        /** Each plain string written, at its x and baseline. */
        val strings = mutableListOf<Pair<String, Pair<Float, Float>>>()

        override fun drawArc(oval: android.graphics.RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            arcs += floatArrayOf(oval.centerX(), oval.centerY(), oval.width() / 2) to paint.color
        }

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            strings += text to (x to y)
        }

        /** Each rectangle filled or stroked, with its paint's colour. */
        val rects = mutableListOf<Pair<FloatArray, Int>>()

        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            rects += floatArrayOf(left, top, right, bottom) to paint.color
        }

        override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
            rects += floatArrayOf(left, top, right, bottom) to paint.color
        }

        /** Each circle: its centre x, y and radius, with its paint's colour. */
        val circles = mutableListOf<Pair<FloatArray, Int>>()

        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            circles += floatArrayOf(cx, cy, radius) to paint.color
        }

        /** Each text written along a path, with the path's bounds. */
        val onPath = mutableListOf<Pair<String, android.graphics.RectF>>()

        override fun drawTextOnPath(text: String, path: android.graphics.Path, hOffset: Float, vOffset: Float, paint: Paint) {
            onPath += text to android.graphics.RectF().also { path.computeBounds(it, true) }
        }
    }

    private fun ChartView.tap(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSavedShapeIsDrawnAndAShapeDrawnOrDeletedInTheTabIsSavedWithTheInstrument() {
        val (token, _) = signedInWithLayout(Timeframe.H1, ChartType.Candle)
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        // a horizontal line at the latest close, titled above its start, saved with the instrument's data
        val bar = hourlyBars(instrumentId).last()
        val saved = shape(ShapeType.HorizontalLine, bar.openTime to bar.close, title = titled("Support", ShapeTitlePosition.TopRight, bold = true))
        val savedId = saved.id
        val chartView = openWithSavedShape(token, saved, instrumentId)
        val activity = screen!!.get()
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().first() }

        // it is drawn from its bar (the newest) to the chart's right edge, in its colour, at its price
        val area = chartView.touchAreas
        val drawn = Lines().also { chartView.draw(it) }
        val shown = chartView.visibleBars()
        val low = shown.minOf { it.low }
        val high = shown.maxOf { it.high }
        val line = drawn.lines.single { it.second == Color.Blue4.value }.first
        assertEquals(area.right - 0.5f * chartView.barSpacing, line[0], 0.01f)
        assertEquals(area.right, line[2], 0.01f)
        assertEquals(area.bottom - (bar.close!! - low) / (high - low) * area.height(), line[1].toDouble(), 0.5)
        // with its title written from the line's start, above the line
        val (text, at) = drawn.texts.single()
        assertEquals("Support", text)
        assertTrue(at.first > line[0] && at.first < line[0] + 20)
        assertTrue(at.second < line[1])

        // a trend line, picked from the list the shapes button opens in the bottom panel, is
        // placed by two taps and saved
        fragment().chartActionbarBinding.shapes.performClick()
        assertEquals("shapes", fragment().bottomPanelLayout.currentKey)
        fragment().pickFromPanel(activity.getString(ShapeType.TrendLine.nameResId))
        assertEquals(ShapeType.TrendLine, chartView.drawingShape)
        val x = { i: Int -> area.right - (shown.size - i - 0.5f) * chartView.barSpacing }
        val y1 = area.top + area.height() * 0.2f
        val y2 = area.top + area.height() * 0.3f
        chartView.tap(x(shown.size - 8), y1)
        chartView.tap(x(shown.size - 3), y2)
        assertTrue(awaitMain(20) { savedShapes(token, instrumentId).size == 2 })
        val trend = savedShapes(token, instrumentId).single { it.id != savedId }
        assertEquals(ShapeType.TrendLine, trend.type)
        assertEquals(listOf(shown[shown.size - 8].openTime, shown[shown.size - 3].openTime), trend.coordinates!!.map { it.timestamp })
        assertEquals(savedId, savedShapes(token, instrumentId).first().id)

        // the shapes sheet's edit button lists the instrument's shapes, the last drawn first
        fragment().chartActionbarBinding.shapes.performClick()
        fragment().bottomPanelLayout.currentSheetView!!.findViewById<View>(R.id.action_button)!!.performClick()
        assertEquals("instrument_shapes", fragment().bottomPanelLayout.currentKey)
        assertEquals(listOf(ShapeType.TrendLine, ShapeType.HorizontalLine).map { activity.getString(it.nameResId) }, panelRows(fragment()).map { it.first })
        fragment().pickFromPanel(activity.getString(ShapeType.TrendLine.nameResId))
        assertTrue(awaitMain(20) { fragment().bottomPanelLayout.currentKey == null })

        // a tap on it selects it; the edit bar's delete removes it from the instrument's data
        val editBar: View = fragment().requireView().findViewById<View>(R.id.layout_chart_edit_shape)!!
        assertEquals(View.GONE, editBar.visibility)
        chartView.draw(Lines())
        chartView.tap((x(shown.size - 8) + x(shown.size - 3)) / 2, (y1 + y2) / 2)
        assertEquals(trend.id, chartView.selectedShapeId)
        assertEquals(View.VISIBLE, editBar.visibility)

        // its colour button opens the colour picker in the bottom panel (its colour checked); a
        // colour picked there recolours the line, saved with the instrument
        editBar.findViewById<View>(R.id.shape_color_after)!!.performClick()
        assertEquals("shape_colors", fragment().bottomPanelLayout.currentKey)
        val cells = paletteCells(fragment())
        assertEquals(Color.userPalette.map { it.value }, cells.map { (it.background as android.graphics.drawable.ColorDrawable).color })
        assertEquals(listOf(trend.lineStyles!!.first().color), Color.userPalette.filterIndexed { i, _ -> cells[i].drawable != null })
        val picked = Color.userPalette.first { it != trend.lineStyles!!.first().color }
        cells[Color.userPalette.indexOf(picked)].performClick()
        assertTrue(awaitMain(20) { fragment().bottomPanelLayout.currentKey == null })
        assertTrue(awaitMain(20) { savedShapes(token, instrumentId).single { it.id == trend.id }.lineStyles!!.all { it.color == picked } })
        assertEquals(picked, chartView.shapesByArea[AreaIds.MAIN]!!.single { it.id == trend.id }.lineStyles.first().color)
        assertEquals(trend.id, chartView.selectedShapeId)

        editBar.findViewById<View>(R.id.shape_delete)!!.performClick()
        assertTrue(awaitMain(20) { savedShapes(token, instrumentId).map { it.id } == listOf(savedId) })
        assertEquals(listOf(savedId), chartView.shapesByArea[AreaIds.MAIN]!!.map { it.id })
        assertEquals(View.GONE, editBar.visibility)
    }

    @Test
    fun aShapeAddedWhereTheSavedShapesFailedToLoadLeavesThemSaved() {
        // a user's line saved with the instrument
        val (token, bars) = signedInWithHourlyBars()
        val bar = bars.last()
        val saved = shape(ShapeType.HorizontalLine, bar.openTime to bar.close)
        GlobalContext.get().get<RequestService>()
            .send(UpdateInstrumentDataRequest(token, listOf(InstrumentDataDto(2, ethusdt.toDto(), shapes = listOf(saved))))).timeout(10, TimeUnit.SECONDS).blockingGet()

        // the chart's shapes fail to load once (the token is not at hand); a line added there is not saved over the saved one
        var tries = 0
        val tokenOnce = Single.defer {
            if (tries++ == 0) Single.error(IOException()) else Single.just(token)
        }
        val repository = InstrumentDataRepository(GlobalContext.get().get(), tokenOnce)
        val added = { viewModel: ShapeViewModel ->
            assertTrue(awaitMain(20) { viewModel.shapes.value != null })
            viewModel.addShape(ShapeType.HorizontalLine, listOf(ShapeCoordinate(bar.openTime!!, bar.low!!))).id
        }
        added(ShapeViewModel(ethusdt, GlobalContext.get().get(), repository))
        assertFalse(awaitMain(2) { savedShapes(token, ethusdt).map { it.id } != listOf(saved.id) })

        // loaded, the chart saves a line added with the saved one
        val line = added(ShapeViewModel(ethusdt, GlobalContext.get().get(), repository))
        assertTrue(awaitMain(20) { savedShapes(token, ethusdt).map { it.id } == listOf(saved.id, line) })
    }

    /** The chart's bar-to-x as its main area shows it now: the middle of the shown bar that opens at a time. */
    private fun ChartView.barToX(): (Long) -> Float {
        val area = touchAreas
        val shown = visibleBars()
        return { t -> area.right - (shown.size - shown.indexOfFirst { it.openTime == t } - 0.5f) * barSpacing }
    }

    /** The chart's price-to-y as its main area shows it now, between the shown bars' lowest low and highest high. */
    private fun ChartView.priceToY(): (Double) -> Float {
        val area = touchAreas
        val shown = visibleBars()
        val (low, high) = shown.minOf { it.low } to shown.maxOf { it.high }
        return { price -> area.bottom - ((price - low) / (high - low) * area.height()).toFloat() }
    }

    /** Where the chart's main area shows the closes of [from] and [to] now: x1, y1, x2, y2. */
    private fun ChartView.closesAt(from: BarDto, to: BarDto): List<Float> =
        (barToX() to priceToY()).let { (x, y) -> listOf(x(from.openTime!!), y(from.close!!), x(to.openTime!!), y(to.close!!)) }

    private val ethusdt = InstrumentId("BINANCE", "ETHUSDT")

    /** Signs a user in with an hourly candle layout; its token and the stand-in's ten newest hourly bars of ETHUSDT. */
    private fun signedInWithHourlyBars() = signedInWithLayout(Timeframe.H1, ChartType.Candle).first to hourlyBars(ethusdt)

    /** The stand-in's ten newest hourly bars of the instrument, as the app asks for them. */
    private fun hourlyBars(instrumentId: InstrumentId) = GlobalContext.get().get<InstrumentRequestService>()
        .requestBars(instrumentId, Timeframe.H1, BarType.Ohlc, GraphType.Full, 10, null, emptySet())
        .timeout(10, TimeUnit.SECONDS).blockingGet().bars!!

    /**
     * A shown, unlocked shape of [type] through [points] (bar open time to price), drawn in thin solid lines of [lines]
     * (one blue line unless told) and [fills]; its title hidden unless [title] is given.
     */
    private fun shape(
        type: ShapeType, vararg points: Pair<Long?, Double?>, title: ShapeTitleDto? = ShapeTitleDto(false, Color.Red4, ShapeTitlePosition.TopLeft, null, false, false, 12),
        labelVisible: Boolean = true, valueVisible: Boolean = true, lines: List<Color> = listOf(Color.Blue4),
        fills: List<com.zalveria.android.network.websocket.entity.dto.ShapeFillStyleDto>? = null, endCap: com.zalveria.android.model.enums.LineCap? = null,
    ) = ShapeDto(
        UUID.randomUUID(), type, title, true, labelVisible, valueVisible, false, null,
        lines.map { ShapeLineStyleDto(true, Width.Thin, it, LineType.Solid) }, fills, points.map { ShapeCoordinateDto(it.first, it.second) }, endCap, null,
    )

    /** A shown red title of [text] at [position], size 12. */
    private fun titled(text: String, position: ShapeTitlePosition, bold: Boolean = false) = ShapeTitleDto(true, Color.Red4, position, text, bold, false, 12)

    /** Opens the instrument screen of [instrumentId] (with the account [xid]) as the test's [screen]. */
    private fun openInstrument(instrumentId: InstrumentId, xid: UUID? = null): InstrumentTabActivity =
        Robolectric.buildActivity(InstrumentTabActivity::class.java, InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), instrumentId, xid))
            .also { screen = it }.setup().get()

    /** Saves [saved] with the instrument on the stand-in, opens the instrument screen and waits until its chart holds the shape. */
    private fun openWithSavedShape(token: String, saved: ShapeDto, instrumentId: InstrumentId = ethusdt): ChartView {
        var stored = false
        GlobalContext.get().get<RequestService>()
            .send(UpdateInstrumentDataRequest(token, listOf(InstrumentDataDto(2, instrumentId.toDto(), shapes = listOf(saved)))))
            .subscribeOn(Schedulers.io()).subscribe({ stored = true }, { throw AssertionError(it) })
        assertTrue(awaitMain(20) { stored })
        val activity = openInstrument(instrumentId)
        assertTrue(awaitMain(20) { activity.supportFragmentManager.fragments.any { it is ChartFragment && it.view != null } })
        val chartView = activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().first().chartView
        assertTrue(awaitMain(20) { chartView.barCount > 0 && chartView.shapesByArea[AreaIds.MAIN]?.any { it.id == saved.id } == true })
        return chartView
    }

    @Test
    fun aSavedHorizontalLineIsDrawnByItsShapeClassFromItsBarAndHighlightedWhenSelected() {
        // a line saved at the close of the sixth newest bar, titled below its start
        val (token, bars) = signedInWithHourlyBars()
        val bar = bars[bars.size - 6]
        val saved = shape(ShapeType.HorizontalLine, bar.openTime to bar.close, title = titled("Entry", ShapeTitlePosition.BottomRight, bold = true))
        val id = saved.id
        val chartView = openWithSavedShape(token, saved)

        // HorizontalLineShape draws it from its bar to the right edge, at its price, the title below its start
        val area = chartView.touchAreas
        val (x, y) = chartView.barToX()(bar.openTime!!) to chartView.priceToY()(bar.close!!)
        val drawn = Lines().also { chartView.draw(it) }
        val line = drawn.lines.single { it.second == Color.Blue4.value }.first
        assertArrayEquals(floatArrayOf(x, y, area.right, y), line, 0.5f)
        val (text, at) = drawn.texts.single()
        assertEquals("Entry", text)
        assertTrue(at.first > x && at.first < x + 20 && at.second > y)

        // selected by a tap on it, it is drawn with its highlight (its colour at 22 percent) under the line
        chartView.tap((x + area.right) / 2, y)
        assertEquals(id, chartView.selectedShapeId)
        val highlight = com.zalveria.android.util.adjustAlpha(Color.Blue4.value, com.zalveria.android.util.alphaPercentToAlpha(22))
        val selected = Lines().also { chartView.draw(it) }.lines
        assertEquals(listOf(highlight, Color.Blue4.value), selected.map { it.second }.filter { it == highlight || it == Color.Blue4.value })
    }

    @Test
    fun aSavedVerticalLineIsDrawnByItsShapeClassAtItsBarWithItsTitleAlongItAndHighlightedWhenSelected() {
        // a vertical line at the sixth newest bar, titled at its top left
        val (token, bars) = signedInWithHourlyBars()
        val bar = bars[bars.size - 6]
        val saved = shape(ShapeType.VerticalLine, bar.openTime to bar.close, title = titled("Event", ShapeTitlePosition.TopLeft, bold = true))
        val id = saved.id
        val chartView = openWithSavedShape(token, saved)

        // TextShape draws it at its bar's x from the top down, its title written along it beside it
        val area = chartView.touchAreas
        val x = chartView.barToX()(bar.openTime!!)
        val drawn = Lines().also { chartView.draw(it) }
        val line = drawn.lines.single { it.second == Color.Blue4.value }.first
        assertEquals(x, line[0], 0.5f)
        assertEquals(x, line[2], 0.5f)
        assertTrue(line[1] <= area.top && line[3] > area.centerY())
        val (text, along) = drawn.onPath.single()
        assertEquals("Event", text)
        assertTrue(along.left >= x - 0.5f && along.left < x + 40)

        // selected by a tap on it, it is drawn with its highlight (its colour at 22 percent) under the line
        chartView.tap(x, area.centerY())
        assertEquals(id, chartView.selectedShapeId)
        val highlight = com.zalveria.android.util.adjustAlpha(Color.Blue4.value, com.zalveria.android.util.alphaPercentToAlpha(22))
        val selected = Lines().also { chartView.draw(it) }.lines.map { it.second }.filter { it == highlight || it == Color.Blue4.value }
        assertEquals(listOf(highlight, Color.Blue4.value), selected)
    }

    @Test
    fun aSavedMeasureLineIsDrawnByItsShapeClassFilledBetweenItsPointsWithItsMeasureArrows() {
        // a measure line from the eighth newest bar's close to the fourth newest bar's close
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 8] to bars[bars.size - 4]
        val saved = shape(ShapeType.MeasureLine, from.openTime to from.close, to.openTime to to.close)
        val chartView = openWithSavedShape(token, saved)

        // RectangleShape2 fills it between its bars' closes (the default fill at 30 percent) and draws its
        // measure arrows in its line colour: across from the second corner to the first, and up or down its middle
        val (x1, y1, x2, y2) = chartView.closesAt(from, to)
        val drawn = Lines().also { chartView.draw(it) }
        val fill = drawn.rects.single { it.second and 0xffffff == Color.DEFAULT.value and 0xffffff }
        assertArrayEquals(floatArrayOf(x1, minOf(y1, y2), x2, maxOf(y1, y2)), fill.first, 0.5f)
        assertTrue(fill.second ushr 24 in 1..254)
        val arrows = drawn.lines.filter { it.second == Color.Blue4.value }.map { it.first }
        val (middleX, middleY) = (x1 + x2) / 2 to (y1 + y2) / 2
        assertArrayEquals(floatArrayOf(x1, middleY, x2, middleY), arrows.first { it[1] == it[3] }, 1f)
        assertArrayEquals(floatArrayOf(middleX, minOf(y1, y2), middleX, maxOf(y1, y2)), arrows.first { it[0] == it[2] }, 1f)
    }

    @Test
    fun aSavedRectangleIsDrawnByItsShapeClassOutlinedAndFilledBetweenItsCornersWithItsTitleInside() {
        // a rectangle from the tenth newest bar's high to the second newest bar's low, titled
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 10] to bars[bars.size - 2]
        val (top, bottom) = bars.maxOf { it.high!! } to bars.minOf { it.low!! }
        val saved = shape(ShapeType.Rectangle, from.openTime to top, to.openTime to bottom, title = titled("Box", ShapeTitlePosition.TopLeft), labelVisible = false)
        val chartView = openWithSavedShape(token, saved)

        // TrendChannelShape fills it in its first fill (a rectangle's default: green at 22 percent), outlines it in
        // its line colour, and writes its title centred inside
        val (x, y) = chartView.barToX() to chartView.priceToY()
        val box = floatArrayOf(x(from.openTime!!), y(top), x(to.openTime!!), y(bottom))
        val drawn = Lines().also { chartView.draw(it) }
        val green = com.zalveria.android.util.adjustAlpha(Color.Green4.value, com.zalveria.android.util.alphaPercentToAlpha(22))
        assertArrayEquals(box, drawn.lines.single { it.second == green }.first, 0.5f)
        assertArrayEquals(box, drawn.lines.single { it.second == Color.Blue4.value }.first, 0.5f)
        val (text, at) = drawn.texts.single()
        assertEquals("Box", text)
        assertEquals((box[0] + box[2]) / 2, at.first, 0.5f)
        assertTrue(at.second > box[1] && at.second < box[3])
    }

    @Test
    fun aSavedRectangleIsSelectedByATapOnItsEdgeAwayFromItsDiagonalAndShowsTheEditBar() {
        // a rectangle from the tenth newest bar's high to the second newest bar's low
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 10] to bars[bars.size - 2]
        val saved = shape(ShapeType.Rectangle, from.openTime to bars.maxOf { it.high!! }, to.openTime to bars.minOf { it.low!! })
        val chartView = openWithSavedShape(token, saved)
        val editBar: View = screen!!.get().findViewById<View>(R.id.layout_chart_edit_shape)!!
        assertEquals(View.GONE, editBar.visibility)

        // a tap on its left edge, three quarters down, far from the line between its corners, selects it through TrendChannelShape
        val (x, y) = chartView.barToX() to chartView.priceToY()
        chartView.draw(Lines())
        chartView.tap(x(from.openTime!!), y(bars.maxOf { it.high!! }) * 0.25f + y(bars.minOf { it.low!! }) * 0.75f)
        assertEquals(saved.id, chartView.selectedShapeId)
        assertEquals(View.VISIBLE, editBar.visibility)
    }

    @Test
    fun aSavedTextIsDrawnByItsShapeClassAtItsPointInItsFilledAndOutlinedBox() {
        // a text at the sixth newest bar's close, its border and fill shown
        val (token, bars) = signedInWithHourlyBars()
        val bar = bars[bars.size - 6]
        val saved = shape(ShapeType.Text, bar.openTime to bar.close, title = titled("Note", ShapeTitlePosition.MiddleLeft), labelVisible = false,
            fills = listOf(com.zalveria.android.network.websocket.entity.dto.ShapeFillStyleDto(true, Color.Green4, 40)))
        val chartView = openWithSavedShape(token, saved)

        // RangeShape writes its text from its point, in a box filled in its fill and outlined in its line colour
        val (x, y) = chartView.barToX()(bar.openTime!!) to chartView.priceToY()(bar.close!!)
        val drawn = Lines().also { chartView.draw(it) }
        assertEquals("Note", drawn.texts.single().first)
        val fill = com.zalveria.android.util.adjustAlpha(Color.Green4.value, com.zalveria.android.util.alphaPercentToAlpha(40))
        val box = drawn.rects.single { it.second == fill }.first
        assertArrayEquals(box, drawn.rects.single { it.second == Color.Blue4.value }.first, 0f)
        assertTrue(box[0] < x && box[0] > x - 20 && box[1] < y && box[1] > y - 20)
        assertTrue(box[2] > x + 10 && box[3] > y + 5)
    }

    @Test
    fun aSavedCrosshairIsDrawnByTheCrosshairShapeClassAcrossTheAreaThroughItsPoint() {
        // a crosshair at the sixth newest bar's close
        val (token, bars) = signedInWithHourlyBars()
        val bar = bars[bars.size - 6]
        val saved = shape(ShapeType.Crosshair, bar.openTime to bar.close)
        val chartView = openWithSavedShape(token, saved)

        // CursorLineShape draws its lines across the area through the point, in the crosshair's grey, with its
        // circle at the point
        val area = chartView.touchAreas
        val (x, y) = chartView.barToX()(bar.openTime!!) to chartView.priceToY()(bar.close!!)
        val drawn = Lines().also { chartView.draw(it) }
        val lines = drawn.lines.single { it.second == unnamed.CursorLineShape.lineColor.value }.first
        assertTrue(lines[0] <= area.left && lines[2] >= area.right && lines[1] < area.top && lines[3] > area.bottom)
        assertArrayEquals(floatArrayOf(x, y), drawn.circles.single().first.copyOf(2), 0.5f)
    }

    @Test
    fun savedParallelLinesAreDrawnByTheirShapeClassPitchforkWithTheRailShiftedToCAndTheMedianHalfway() {
        // A at the eighth newest bar's close, B at the fourth newest bar's close, C at the sixth newest bar's low
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 8] to bars[bars.size - 4]
        val cPrice = bars[bars.size - 6].low!!
        val saved = shape(ShapeType.ParallelLines, from.openTime to from.close, to.openTime to to.close, bars[bars.size - 6].openTime to cPrice, lines = listOf(Color.Blue4, Color.Red4))
        val chartView = openWithSavedShape(token, saved)

        // PitchforkShape strokes AB and AB shifted to C (its second rail) in the first line colour, and the
        // median halfway between them in the second
        val (x1, y1, x2, y2) = chartView.closesAt(from, to)
        val shift = chartView.priceToY()(cPrice) - (y1 + y2) / 2
        val drawn = Lines().also { chartView.draw(it) }
        val rails = drawn.lines.filter { it.second == Color.Blue4.value }.map { it.first }
        val ys = listOf(y1, y2, y1 + shift, y2 + shift)
        val railBounds = floatArrayOf(minOf(x1, x2), ys.min(), maxOf(x1, x2), ys.max())
        assertTrue(rails.joinToString { it.contentToString() }, rails.any { r -> r.indices.all { abs(r[it] - railBounds[it]) <= 1f } })
        val median = drawn.lines.filter { it.second == Color.Red4.value }.map { it.first }
        val (m1, m2) = y1 + shift / 2 to y2 + shift / 2
        val medianBounds = floatArrayOf(minOf(x1, x2), minOf(m1, m2), maxOf(x1, x2), maxOf(m1, m2))
        assertTrue(median.joinToString { it.contentToString() }, median.any { r -> r.indices.all { abs(r[it] - medianBounds[it]) <= 1f } })
    }

    @Test
    fun aSavedTrendLineIsDrawnByItsShapeClassWithItsRayToTheEdgeAndHighlightedWhenSelected() {
        // a trend line from the eighth to the fourth newest bar's close, its end a ray
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 8] to bars[bars.size - 4]
        val saved = shape(ShapeType.TrendLine, from.openTime to from.close, to.openTime to to.close, endCap = com.zalveria.android.model.enums.LineCap.Ray)
        val id = saved.id
        val chartView = openWithSavedShape(token, saved)

        // AlertLineShape draws the line between its bars' closes and its ray on to the right edge
        val area = chartView.touchAreas
        val (x1, y1, x2, y2) = chartView.closesAt(from, to)
        val drawn = Lines().also { chartView.draw(it) }.lines.filter { it.second == Color.Blue4.value }.map { it.first }
        assertEquals(2, drawn.size)
        assertArrayEquals(floatArrayOf(x1, minOf(y1, y2), x2, maxOf(y1, y2)), drawn[0], 0.5f)
        val edgeY = y2 + (y2 - y1) / (x2 - x1) * (area.right - x2)
        assertArrayEquals(floatArrayOf(x2, y2, area.right, edgeY), drawn[1], 0.5f)

        // selected by a tap on it, the line and its ray are drawn with the highlight (its colour at 22 percent)
        chartView.tap((x1 + x2) / 2, (y1 + y2) / 2)
        assertEquals(id, chartView.selectedShapeId)
        val highlight = com.zalveria.android.util.adjustAlpha(Color.Blue4.value, com.zalveria.android.util.alphaPercentToAlpha(22))
        val selected = Lines().also { chartView.draw(it) }.lines.map { it.second }.filter { it == highlight || it == Color.Blue4.value }
        assertEquals(listOf(highlight, Color.Blue4.value, Color.Blue4.value, highlight), selected)
    }

    @Test
    fun savedFibonacciArcsAreDrawnByTheirShapeClassAroundTheirFirstPointWithTheirLevels() {
        // arcs from the tenth newest bar's close (A) to the fifth newest bar's close (B)
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 10] to bars[bars.size - 5]
        val saved = shape(ShapeType.FiboArcs, from.openTime to from.close, to.openTime to to.close)
        val chartView = openWithSavedShape(token, saved)

        // FibonacciRetracement draws an arc around A for each level, the last one through B, each level written on its arc
        val (x1, y1, x2, y2) = chartView.closesAt(from, to)
        val length = kotlin.math.hypot(x2 - x1, y2 - y1)
        val levels = listOf(0.236f, 0.382f, 0.5f, 0.618f, 0.786f, 1f)
        val drawn = Lines().also { chartView.draw(it) }
        val arcs = drawn.arcs.filter { it.second == Color.Blue4.value }.map { it.first }
        assertEquals(levels.size, arcs.size)
        arcs.zip(levels).forEach { (arc, level) -> assertArrayEquals(floatArrayOf(x1, y1, length * level), arc, 0.5f) }
        assertEquals(listOf("0.236", "0.382", "0.500", "0.618", "0.786", "1.000"), drawn.strings.map { it.first })
        assertTrue(drawn.strings.all { kotlin.math.abs(it.second.first - x1) < 0.5f })
    }

    @Test
    fun savedFibonacciLevelsAreDrawnByTheirShapeClassAsALadderBetweenTheirPoints() {
        // levels from the ninth newest bar's close (A) to the third newest bar's close (B), prices not written
        val (token, bars) = signedInWithHourlyBars()
        val (from, to) = bars[bars.size - 9] to bars[bars.size - 3]
        val saved = shape(ShapeType.FiboLevels, from.openTime to from.close, to.openTime to to.close, valueVisible = false)
        val chartView = openWithSavedShape(token, saved)

        // FibonacciRetracement2 draws its eleven levels from A's bar to B's bar, from B's price to the
        // 3.236 extension beyond A, each level's ratio written at its line
        val (x, y) = chartView.barToX() to chartView.priceToY()
        val (a, b) = from.close!! to to.close!!
        val (yB, yExtension) = y(b) to y(a + (b - a) * -3.236f)
        val drawn = Lines().also { chartView.draw(it) }
        val ladder = drawn.lines.single { it.second == Color.Blue4.value }.first
        assertArrayEquals(floatArrayOf(x(from.openTime!!), minOf(yB, yExtension), x(to.openTime!!), maxOf(yB, yExtension)), ladder, 0.5f)
        val formatter = GlobalContext.get().get<com.zalveria.android.util.formatter.DecimalFormatter>()
        val ratios = listOf(0, 236, 382, 500, 618, 786, 1000, 1618, 2618, 3618, 4236).map { formatter.formatAdjustPrecision(it / 1000.0, 3) }
        assertEquals(ratios, drawn.texts.map { it.first })
    }

    /** The rows of the sheet open in the tab's bottom panel, each bound as its list binds it. */
    private fun sheetRows(fragment: ChartFragment): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.bottomPanelLayout.currentSheetView!!.findViewById<RecyclerView>(R.id.dialog_list)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { holder -> adapter.bindViewHolder(holder, it) }.itemView }
    }

    @Test
    fun theShapeEditorsTabsEditTheSelectedShapeAndSaveItWithTheInstrument() {
        val (token, _) = signedInWithLayout(Timeframe.H1, ChartType.Candle)
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        val bar = hourlyBars(instrumentId).last()
        val line = shape(ShapeType.HorizontalLine, bar.openTime to bar.close, title = null)
        val id = line.id
        val chartView = openWithSavedShape(token, line, instrumentId)
        val activity = screen!!.get()
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().first() }
        val saved = { savedShapes(token, instrumentId).single { it.id == id } }

        // the line, tapped where it is drawn (from its bar to the right edge), is selected; the edit bar's
        // style button opens its style tab: line type, thickness and colour
        val area = chartView.touchAreas
        val y = chartView.priceToY()(bar.close!!)
        chartView.draw(Lines())
        chartView.tap((chartView.barToX()(bar.openTime!!) + area.right) / 2, y)
        assertEquals(id, chartView.selectedShapeId)
        val editBar = fragment().requireBinding().layoutChartEditShape
        editBar.shapeStyleEdit.performClick()
        assertEquals("shape_edit_style", fragment().bottomPanelLayout.currentKey)
        val rows = sheetRows(fragment())
        assertEquals(listOf(R.string.shape_edit_style_group_line_type, R.string.shape_edit_style_group_line_thickness, R.string.color)
            .map { activity.getString(it) }, rows.map { it.findViewById<TextView>(R.id.text)!!.text.toString() })

        // the dashed line type, picked, is saved and shown picked
        rows[0].findViewById<View>(R.id.item1)!!.performClick()
        assertTrue(awaitMain(20) { saved().lineStyles!!.single().lineStyleType == LineType.Dashed })
        assertEquals(1f, sheetRows(fragment())[0].findViewById<View>(R.id.item1)!!.alpha)

        // the colour row opens the colour picker over the tab; a pick goes back to the tab and is saved
        sheetRows(fragment())[2].performClick()
        assertEquals("shape_edit_color", fragment().bottomPanelLayout.currentKey)
        paletteCells(fragment())[Color.userPalette.indexOf(Color.Red4)].performClick()
        assertTrue(awaitMain(20) { saved().lineStyles!!.single().color == Color.Red4 })
        assertTrue(awaitMain(20) { fragment().bottomPanelLayout.currentKey == "shape_edit_style" })
        assertEquals(LineType.Dashed, saved().lineStyles!!.single().lineStyleType)

        // its points tab shows the line's price; a price typed there moves the line
        editBar.shapeGeneralEdit.performClick()
        assertEquals("shape_edit_general", fragment().bottomPanelLayout.currentKey)
        val priceRow = sheetRows(fragment()).last()
        assertEquals(bar.close!!, priceRow.findViewById<TextView>(R.id.value)!!.text.toString().toDouble(), 1e-8)
        priceRow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val input = generateSequence(listOf<View>(dialog.window!!.decorView)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.children?.toList().orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<android.widget.EditText>().single()
        input.setText("1234.5")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitMain(20) { saved().coordinates!!.single().value == 1234.5 })
        assertEquals("1234.5", sheetRows(fragment()).last().findViewById<TextView>(R.id.value)!!.text.toString())
        assertEquals(1234.5, chartView.shapesByArea[AreaIds.MAIN]!!.single { it.id == id }.coordinates.single().value, 0.0)
    }

    @Test
    fun theFullscreenButtonGivesTheChartTheScreenAndBackAndARecreationKeepsIt() {
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        var activity = openInstrument(instrumentId)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull() }
        assertTrue(awaitMain(20) { fragment()?.view != null })
        // the pager's top: (pinned to the parent, below the tab divider) and where it is laid out
        val pagerTop = {
            shadowOf(Looper.getMainLooper()).idle()
            val params = activity.binding.viewPagerContainer.layoutParams as ConstraintLayout.LayoutParams
            Triple(params.topToTop == ConstraintLayout.LayoutParams.PARENT_ID, params.topToBottom == R.id.tab_bottom_divider, activity.binding.viewPagerContainer.top)
        }
        val below = pagerTop()
        assertTrue(!below.first && below.second && below.third > 0)

        // fullscreen: the pager covers the header from the top, the order form is out of sight
        fragment()!!.chartActionbarBinding.chartFullscreen.performClick()
        assertEquals(Triple(true, false, 0), pagerTop())
        assertTrue(activity.isChartFullscreen && fragment()!!.isFullscreen)
        assertFalse(activity.binding.coordinatorOrderForm.isVisible)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.orderFormBottomSheetHelper.behavior.state)

        // recreated (a rotation), the chart is fullscreen again
        activity = screen!!.recreate().get()
        assertTrue(awaitMain(20) { fragment()?.view != null })
        assertEquals(Triple(true, false, 0), pagerTop())
        assertTrue(activity.isChartFullscreen)

        // pressed again, the header and the order form come back
        fragment()!!.chartActionbarBinding.chartFullscreen.performClick()
        val back = pagerTop()
        assertTrue(!back.first && back.second && back.third > 0)
        assertFalse(activity.isChartFullscreen || fragment()!!.isFullscreen)
        assertTrue(activity.binding.coordinatorOrderForm.isVisible)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.orderFormBottomSheetHelper.behavior.state)
    }

    @Test
    fun theAdvertBannerIsBoundForAFreeUserAndGoneForAProUser() {
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().await()
        val user = UserModel(
            UUID.randomUUID(), auth.currentUser!!.uid, isAnonymous = false, email = "free@example.com", displayName = null,
            photoUrl = null, providers = listOf("password"), status = listOf(UserStatus.Pro),
        )
        val ad = AdvertModel(AdProvider.AdButler, title = "Advert title", clickUrl = "https://example.com/ad")
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        val open = {
            val activity = openInstrument(instrumentId)
            assertTrue(awaitMain(20) { activity.supportFragmentManager.fragments.any { it is ChartFragment && it.view != null } })
            activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().first()
        }

        // a Pro user: no advert is shown, and an advert handed in (it keeps the model's flag) stays out
        GlobalContext.get().get<UserManager>().userSubject.onNext(Success(user))
        var fragment = open()
        assertTrue(awaitMain(20) { fragment.chartViewModel.advert.value?.showAdvert == false })
        fragment.chartViewModel.advert.value = fragment.chartViewModel.advert.value!!.copy(advertModel = ad)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, fragment.requireBinding().layoutChart.banner.root.visibility)
        screen!!.pause().stop().destroy()

        // a free user: the banner's place waits for an advert (the stand-ins load none) and
        // binds the one handed in; a tap opens its link
        GlobalContext.get().get<UserManager>().userSubject.onNext(Success(user.copy(status = listOf(UserStatus.Free))))
        fragment = open()
        assertTrue(awaitMain(20) { fragment.chartViewModel.advert.value?.showAdvert == true })
        val banner = fragment.requireBinding().layoutChart.banner
        assertEquals(View.GONE, banner.root.visibility)
        fragment.chartViewModel.advert.value = fragment.chartViewModel.advert.value!!.copy(advertModel = ad)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.root.visibility)
        assertEquals("Advert title", banner.adDefaultLayout.adTitleView.text.toString())
        banner.adDefaultLayout.root.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/ad", opened.dataString)

        // the user turns Pro while the chart is open: the shown banner goes
        GlobalContext.get().get<UserManager>().userSubject.onNext(Success(user))
        assertTrue(awaitMain(20) { banner.root.visibility == View.GONE })
    }

    @Test
    fun theAccountsOpenOrdersInTheInstrumentAreDrawnAsLinesAtTheirPrices() {
        // a signed-in user's exchange account, whose instrument screen opens the chart; its layout
        // draws sell orders in blue
        val (token, _) = signedInWithLayout(Timeframe.H1, ChartType.Candle, ChartOrderParamsDto(sellColor = Color.Blue4))
        val account = AccountRepository(GlobalContext.get().get(), io.reactivex.Single.just(token))
            .createAccount("BINANCE", "Main", null, mapOf("apiKey" to "k-123456", "secret" to "s-654321"))
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        val activity = openInstrument(instrumentId, account.xid)
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().first() }
        assertTrue(awaitMain(20) { activity.supportFragmentManager.fragments.any { it is ChartFragment && it.view != null } })
        val chartView = fragment().chartView
        assertTrue(awaitMain(20) { chartView.barCount > 0 && fragment().chartViewModel.orders.value == emptyList<Any>() })

        // a limit sell placed on the account at the last close is pushed to the chart and drawn
        // there in the layout's sell colour
        val price = chartView.visibleBars().last().close
        val form = PlaceFormOrderDto("BINANCE", "ETHUSDT", "test", mapOf("orderType" to "limit", "amount" to 0.5, "price" to price), OrderSide.Sell)
        val placed = GlobalContext.get().get<RequestService>().send(PlaceFormOrderRequest(account.xid, form, token))
            .timeout(10, TimeUnit.SECONDS).blockingGet() as PlaceFormOrderResponse
        assertEquals("OK", placed.code)
        assertTrue(awaitMain(20) { chartView.orders.size == 1 })
        assertEquals(0, java.math.BigDecimal(price.toString()).compareTo(chartView.orders.single().price))
        val area = chartView.touchAreas
        val line = Lines().also { chartView.draw(it) }.lines.single { it.second == Color.Blue4.value && it.first[0] == area.left && it.first[2] == area.right }.first
        val shown = chartView.visibleBars()
        val low = shown.minOf { it.low }
        val high = shown.maxOf { it.high }
        assertEquals(area.bottom - (price - low) / (high - low) * area.height(), line[1].toDouble(), 0.5)
    }
}
