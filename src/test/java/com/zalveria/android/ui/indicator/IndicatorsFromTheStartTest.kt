package com.zalveria.android.ui.indicator

import android.content.DialogInterface
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.chart.presentation.ChartFragmentTest.Lines
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.ChartSettingsDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameterDto
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID
import unnamed.RequestService
import unnamed.TradingModules

/**
 * From the app's start, a free user's indicators screen, opened with the instrument screen's chart button: indicators
 * of a free category are added, each drawn on the chart with its values, hidden and removed; one of a pro category
 * (the remote settings' indPro) opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class IndicatorsFromTheStartTest : StartedApp() {

    @Test
    fun aFreeUserAddsMovingAverageAndRsiSeesThemDrawnHidesAndRemovesThemAndAProCategorysOpensThePaywall() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val instrument = Robolectric.buildActivity(InstrumentTabActivity::class.java,
            InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), InstrumentId("BINANCE", "ETHUSDT"))).setup().get()
        fun chart() = instrument.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull()
        await("the chart's layout") { chart()?.view != null && chart()!!.chartViewModel.selectedLayoutId != null }
        val layoutId = chart()!!.chartViewModel.selectedLayoutId!!
        val chartView = chart()!!.chartView
        chart()!!.chartActionbarBinding.indicator.performClick()
        val opened = generateSequence { shadowOf(instrument).nextStartedActivity }.first { it.component!!.className == IndicatorsActivity::class.java.name }
        val list = Robolectric.buildActivity(IndicatorsActivity::class.java, opened).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content) as IndicatorListFragment

        /** Picks [name] in the add sheet that the list's button opens. */
        fun pick(name: String) {
            // the button takes one tap in half a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            list.requireBinding().fab.performClick()
            fun row() = list.parentFragmentManager.fragments.filterIsInstance<AddIndicatorBottomSheetDialogFragment>().firstOrNull()
                ?.binding?.dialogList?.run { measure(0, 0); layout(0, 0, 1080, 1920); (0 until childCount).map { getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.name)!!.text.toString() == name }
            await(name) { row() != null }
            // the sheet's divider shows only while its list is scrolled down from the top
            assertEquals(View.GONE, row()!!.rootView.findViewById<View>(R.id.divider)!!.visibility)
            row()!!.performClick()
        }
        fun rows() = list.requireBinding().recyclerView.run { measure(0, 0); layout(0, 0, 1080, 1920); (0 until childCount).map { getChildAt(it) } }
        fun names() = rows().map { it.findViewById<TextView>(R.id.txt_indicator_name)!!.text.toString() }
        val ma = "type=sma&length=20"
        val rsi = "type=rsi&length=14"
        fun values(key: String, component: String) = chartView.visibleBars().mapNotNull { it.indicators?.get(key)?.get(component) }

        // Moving Average (20): each value on the chart's bars the mean of the last 20 closes, the live bar's pushed as its close moves
        pick("Moving Average")
        await("the added indicator") { names() == listOf("Moving Average") }
        fun valueAt(i: Int) = chartView.bars[i].indicators?.get(ma)?.get("ma")
        fun mean(i: Int) = chartView.bars.subList(i - 19, i + 1).sumOf { it.close } / 20
        await("its values") { chartView.bars.size > 20 && valueAt(chartView.bars.size - 2) != null }
        for (i in 19 until chartView.bars.size - 1) assertEquals(mean(i), valueAt(i)!!, 1e-9 * mean(i))
        val live = chartView.bars.last()
        await("the live bar's value pushed") { chartView.bars.last().close != live.close && valueAt(chartView.bars.size - 1) == mean(chartView.bars.size - 1) }
        // its line over the candles, on the price scale: from its first value in sight to the newest bar, its highest
        // and lowest values at their prices' heights
        fun priceY(price: Double) = chartView.visibleBars().let { shown ->
            val (low, high) = shown.minOf { it.low } to shown.maxOf { it.high }
            chartView.touchAreas.let { it.bottom - (price - low) / (high - low) * it.height() }
        }
        val viewBottom = chartView.height - chartView.paddingBottom
        var drawn = Lines().also { chartView.draw(it) }
        val line = drawn.paths.single()
        val shown = chartView.visibleBars()
        val area = RectF(chartView.touchAreas)
        assertEquals(area.right - (shown.size - shown.indexOfFirst { it.indicators?.get(ma)?.get("ma") != null } - 0.5f) * chartView.barSpacing, line.left, 0.5f)
        assertEquals(area.right - 0.5f * chartView.barSpacing, line.right, 0.5f)
        assertEquals(priceY(values(ma, "ma").max()), line.top.toDouble(), 0.5)
        assertEquals(priceY(values(ma, "ma").min()), line.bottom.toDouble(), 0.5)
        assertEquals(viewBottom.toFloat(), area.bottom)

        // RSI (14) in its own area below the price area: its 70 and 30 levels across it, its line on the same scale
        pick("Relative Strength Index")
        await("the second indicator") { names() == listOf("Moving Average", "Relative Strength Index") }
        await("its values") { chartView.indicatorPainters.size == 2 && values(rsi, "rsi").isNotEmpty() }
        drawn = Lines().also { chartView.draw(it) }
        assertTrue(chartView.touchAreas.bottom < viewBottom - chartView.height / 8)
        val levels = drawn.lines.map { it.first }.filter { it[1] == it[3] && it[2] > it[0] && it[1] > chartView.touchAreas.bottom }
        assertEquals(2, levels.size)
        levels.forEach { assertTrue(it[0] == chartView.touchAreas.left && it[2] == chartView.touchAreas.right && it[1] < viewBottom) }
        val (y70, y30) = levels[0][1] to levels[1][1]
        assertTrue(y70 < y30)
        val rsiLine = drawn.paths.single { it.top > chartView.touchAreas.bottom }
        assertEquals(y70 + (values(rsi, "rsi").max() - 70) * (y30 - y70) / (30 - 70), rsiLine.top.toDouble(), 0.5)
        assertEquals(y70 + (values(rsi, "rsi").min() - 70) * (y30 - y70) / (30 - 70), rsiLine.bottom.toDouble(), 0.5)

        // a pro category's indicator opens the paywall and is not added
        pick("Exponential Moving Average")
        await("the paywall") { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.findViewById<View>(R.id.button_upgrade) != null }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(listOf("Moving Average", "Relative Strength Index"), names())

        // RSI hidden (its row's switch) is no longer drawn nor asked for, and the price area takes its place
        rows()[1].findViewById<CompoundButton>(R.id.btn_indicator_visible)!!.isChecked = false
        await("RSI hidden") { chartView.indicators.any { !it.visible } && chartView.bars.none { it.indicators.orEmpty().containsKey(rsi) } }
        drawn = Lines().also { chartView.draw(it) }
        assertEquals(1, drawn.paths.size)
        assertTrue(drawn.lines.map { it.first }.none { it[1] == it[3] && it[2] > it[0] })
        assertEquals(viewBottom.toFloat(), chartView.touchAreas.bottom)

        // Moving Average removed (a long press selects its row; the selection's remove asks first) is gone
        rows()[0].performLongClick()
        val adapter = list.requireBinding().recyclerView.adapter as unnamed.IndicatorListAdapter
        adapter.actionCallback.onActionItemClicked(adapter.actionMode!!, adapter.actionMode!!.menu.findItem(R.id.menu_indicator_remove))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("Moving Average removed") { names() == listOf("Relative Strength Index") && chartView.indicatorPainters.size == 1 }
        assertTrue(Lines().also { chartView.draw(it) }.paths.isEmpty())

        // the picks stay in the user's layout on the stand-in
        val token = GlobalContext.get().get<Single<String>>(TradingModules.validToken).get()
        fun saved() = (Single.fromPublisher(GlobalContext.get().get<RequestService>().send(LayoutsDataRequest(token)).toFlowable()).get() as LayoutsDataResponse)
            .data!!.layouts!!.first { it.id == layoutId }.indicators.orEmpty().map { it.type to it.visible }
        await("the layout saved") { saved() == listOf("rsi" to false) }
    }

    @Test
    fun aSeparateIndicatorsAreaTakesItsHeightFromTheLayoutsWeight() {
        val token = signInWithNoAccount()
        // the user's layout on the stand-in: RSI (14) in its own area, whose weight is 4000 of 10000 (a quarter without one)
        val (layoutId, rsi) = UUID.randomUUID() to UUID.randomUUID()
        val settings = ChartSettingsDto(ChartType.Candle, null, null, Timeframe.H1, null, null, null, null, null, null, null, null, null, null, null)
        val indicator = IndicatorDataDto(rsi, "rsi", listOf(IndicatorParameterDto("length", IndicatorParameterType.Int, 14)), IndicatorPosition.Separate, null, null, true)
        Single.fromPublisher(GlobalContext.get().get<RequestService>().send(SetLayoutsDataRequest(token, LayoutsDataDto(null, 1, layoutId,
            listOf(LayoutDataDto(layoutId, "Main", settings, listOf(indicator), mapOf(rsi.toString() to 4000)))), true)).toFlowable()).get()
        val instrument = Robolectric.buildActivity(InstrumentTabActivity::class.java,
            InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), InstrumentId("BINANCE", "ETHUSDT"))).setup().get()
        fun chart() = instrument.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().firstOrNull()?.takeIf { it.view != null }?.chartView
        await("RSI's area") { chart()?.indicators?.singleOrNull()?.id == rsi && chart()!!.height > 0 }
        // the price area takes the other 6000 and RSI's area below it the 4000
        val chartView = chart()!!
        val spacing = chartView.resources.getDimension(R.dimen.graph_margin)
        val areas = chartView.height - chartView.paddingTop - chartView.paddingBottom - spacing
        assertEquals(0.6f * areas, chartView.touchAreas.height(), 1f)
        assertEquals(0.4f * areas, chartView.height - chartView.paddingBottom - chartView.touchAreas.bottom - spacing, 1f)
    }
}
