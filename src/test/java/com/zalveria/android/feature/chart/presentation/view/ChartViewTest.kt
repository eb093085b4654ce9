package com.zalveria.android.feature.chart.presentation.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.zalveria.android.R
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeTitle
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.test.ServerStandIn
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AreaIds
import unnamed.ChartGraphListener
import unnamed.DataModules
import unnamed.FragmentChartBinding
import unnamed.InstrumentRequestService
import unnamed.MarketModules
import unnamed.OkHttpQualifiers
import unnamed.connectionModule

/** The chart of the instrument screen's layout, given the stand-in server's bars. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChartViewTest : ServerStandIn() {

    /** What the chart draws: each rect, line and path with the paint's colour and style then. */
    private class Drawn : Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
        /**
         * Each rect keeps only its top, bottom, paint colour and paint style, so horizontal
         * placement is never checked.
         */
        val rects = mutableListOf<Triple<Float, Float, Pair<Int, Paint.Style>>>()
        val lines = mutableListOf<Pair<Float, Float>>()
        var paths = 0
        val pathTexts = mutableListOf<String>()

        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            rects += Triple(top, bottom, paint.color to paint.style)
        }

        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            // A line is kept as its y span ordered low to high, so for a wick the first value is
            // its top pixel whichever end was drawn first.
            lines += minOf(startY, stopY) to maxOf(startY, stopY)
        }

        override fun drawPath(path: Path, paint: Paint) {
            // Paths are only counted; their shape is not recorded.
            paths++
        }

        override fun drawTextOnPath(text: String, path: Path, hOffset: Float, vOffset: Float, paint: Paint) {
            // Only the text is kept, which is enough to tell whether a title was written along a
            // path.
            pathTexts += text
        }
    }

    private fun chartOfStandInBars(count: Int, spacing: Float): Pair<ChartView, List<SubsBarModel>> {
        val service: InstrumentRequestService = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(OkHttpQualifiers.okHttpModule, connectionModule, MarketModules.marketData, MarketModules.decimal, DataModules.data)
        }.koin.get()
        val instrumentId = InstrumentId("BINANCE", "ETHUSDT")
        val response = service.requestBars(instrumentId, Timeframe.H1, BarType.Ohlc, GraphType.Full, count, null, emptySet())
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        val bars = response.bars!!.map { SubsBarModel.createFrom(it, null) }
        // the chart of the chart tab's layout, by the tab's binding
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeDark)
        val chartView = FragmentChartBinding.inflate(LayoutInflater.from(context)).layoutChart.chartView
        chartView.setGraphData(GraphData(GraphDataDescription(instrumentId, Timeframe.H1), bars))
        // Spacing sets how many bars fit in the 600 px width: 6 px fits 100, so every bar is in
        // sight, while 60 px fits only the newest 10.
        chartView.barSpacing = spacing
        // An exact 600 by 400 measure and layout give the view the size that the pixel
        // expectations (0, 400, ten bars at 60 px) depend on.
        chartView.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        chartView.layout(0, 0, 600, 400)
        return chartView to bars
    }

    /**
     * A fresh Drawn for each call records a single frame of the given type, so counts from
     * different chart types never mix.
     */
    private fun ChartView.drawn(type: ChartType) = Drawn().also { chartType = type; draw(it) }

    @Test
    fun theChartDrawsTheStandInsBarsInEachChartType() {
        // the stand-in holds fewer hourly bars than 100, all of which fit at 6 px a bar
        val (chartView, bars) = chartOfStandInBars(100, 6f)
        val n = bars.size
        // Fewer than 100 bars at 6 px each all fit in 600 px, so the whole series is drawn; at
        // least 20 are needed by the trend-line test.
        assertTrue(n in 20..99)
        assertEquals(n, chartView.barCount)
        assertEquals(bars.map { it.openTime }, chartView.timestamps.toList())

        // candles: a wick and a body a bar, coloured by the bar's direction, the range filling the view
        val candles = chartView.drawn(ChartType.Candle)
        assertEquals(n, candles.rects.size)
        assertEquals(n, candles.lines.size)
        // With autoscale, the lowest low lands at y 0 and the highest high at y 400 once the wick
        // spans are ordered, so the price range fills the whole height.
        assertEquals(0f, candles.lines.minOf { it.first }, 0.01f)
        assertEquals(400f, candles.lines.maxOf { it.second }, 0.01f)
        // Pairing bars with rects by position assumes bodies are drawn oldest to newest, in the
        // same order as the bars.
        bars.zip(candles.rects).forEach { (bar, rect) ->
            val color = when {
                bar.close > bar.open -> chartView.upColor
                bar.close < bar.open -> chartView.downColor
                else -> chartView.neutralColor
            }
            assertEquals(color, rect.third.first)
            assertEquals(Paint.Style.FILL, rect.third.second)
        }
        // hollow candles leave rising bodies empty
        val hollow = chartView.drawn(ChartType.Hollow)
        assertEquals(bars.map { if (it.close > it.open) Paint.Style.STROKE else Paint.Style.FILL }, hollow.rects.map { it.third.second })
        // OHLC bars: high-low, open and close strokes
        val ohlc = chartView.drawn(ChartType.Bar)
        // Three strokes per bar, high-low, open and close, and no bodies.
        assertEquals(3 * n, ohlc.lines.size)
        assertEquals(0, ohlc.rects.size)
        // a line of the closes, an area under it
        assertEquals(1, chartView.drawn(ChartType.Line).paths)
        assertEquals(2, chartView.drawn(ChartType.Area).paths)
    }

    @Test
    fun pushedBarsUpdateTheChartAndScrollingToTheOldestBarAsksForMore() {
        // At 60 px a bar, 600 / 60 = 10 bars are in sight.
        val (chartView, bars) = chartOfStandInBars(100, 60f)
        val n = bars.size
        // 600 px at 60 px a bar: the newest 10 bars show
        assertEquals(bars.takeLast(10), chartView.visibleBars())

        // the live bar changes in place, the next bar is appended
        val live = bars.last()
        // The same openTime with a new close replaces the last bar, so the count stays n.
        chartView.updateBar(live.copy(close = live.close + 1))
        assertEquals(n, chartView.barCount)
        assertEquals(live.close + 1, chartView.lastBar!!.close, 0.0)
        // An openTime one hour later is a new bar and is appended, making n + 1.
        val next = live.copy(openTime = live.openTime + TimeUnit.HOURS.toMillis(1))
        chartView.updateBar(next)
        assertEquals(n + 1, chartView.barCount)
        assertEquals(next.openTime, chartView.timestamps.last())
        // a stopped chart drops pushes
        chartView.stopUpdates()
        // After stopUpdates even a newer bar is ignored, so the count stays n + 1.
        chartView.updateBar(next.copy(openTime = next.openTime + TimeUnit.HOURS.toMillis(1)))
        assertEquals(n + 1, chartView.barCount)

        var requests = 0
        chartView.setGraphListener(object : ChartGraphListener {
            override fun onRefreshRequested() {
                requests++
            }
        })
        chartView.scrollBy(10f)
        assertEquals(0, requests)
        // Before the scroll, the ten newest chart bars were bars[n-9] to bars[n-1] plus the
        // appended one; after scrollBy(10f) the window is bars[n-19] to bars[n-10], ten bars
        // older, and no request was made.
        assertEquals(bars.subList(n - 19, n - 9), chartView.visibleBars())
        // at the oldest bar the chart asks once for older bars, and again after it got them
        chartView.scrollBy(500f)
        chartView.scrollBy(10f)
        // Reaching the oldest bar asks once; scrolling further at that end does not ask again
        // while no new data has arrived.
        assertEquals(1, requests)
        assertEquals(bars.take(10), chartView.visibleBars())
        // New graph data, here with a null description and the same bars, lets the next scroll at
        // the oldest bar ask again, raising the count to 2.
        chartView.setGraphData(GraphData(null, bars))
        chartView.scrollBy(10f)
        assertEquals(2, requests)
    }

    @Test
    fun aLogAxisPlacesPricesByTheirLogarithmAndAnUnlockedChartKeepsItsRange() {
        val (chartView, _) = chartOfStandInBars(100, 60f)
        val shown = chartView.visibleBars()
        val low = ln(shown.minOf { it.low })
        val high = ln(shown.maxOf { it.high })
        // Maps a price to a y pixel on the log axis: the log of the lowest low in sight maps to
        // 400 and the log of the highest high to 0. For example, a high equal to that highest high
        // gives 400 - 1 * 400 = 0.
        val top = { price: Double -> 400 - (ln(price) - low) / (high - low) * 400 }
        // on a log axis each wick's top is its high's logarithm within the range in sight
        chartView.setLogScaleEnabled(true)
        // Pairing bars in sight with wick lines assumes one wick per visible bar, drawn in order.
        shown.zip(chartView.drawn(ChartType.Candle).lines).forEach { (bar, wick) -> assertEquals(top(bar.high), wick.first.toDouble(), 0.05) }
        // unlocked, older bars are drawn in the same range
        chartView.setAutoscaleEnabled(false)
        chartView.scrollBy(10f)
        val older = chartView.visibleBars()
        // These older bars are checked against the same top function built from the earlier range,
        // so with autoscale off the axis did not refit to them.
        older.zip(chartView.drawn(ChartType.Candle).lines).forEach { (bar, wick) -> assertEquals(top(bar.high), wick.first.toDouble(), 0.05) }
        // locked again, the range fits the bars in sight
        chartView.setAutoscaleEnabled(true)
        val refit = chartView.drawn(ChartType.Candle).lines
        // With autoscale back on, the extremes of the bars now in sight span 0 to 400 again.
        assertEquals(0f, refit.minOf { it.first }, 0.01f)
        assertEquals(400f, refit.maxOf { it.second }, 0.01f)
    }

    @Test
    fun aTrendLinesTitleIsWrittenAlongTheLine() {
        val (chartView, _) = chartOfStandInBars(100, 6f)
        val shown = chartView.visibleBars()
        // The line runs from the 20th-newest bar's close to the newest bar's close, so at least 20
        // bars must be in sight.
        val from = shown[shown.size - 20]
        val to = shown.last()
        val title = ShapeTitle(color = Color.Red4, text = "Breakout", position = ShapeTitlePosition.BottomCenter)
        val ends = listOf(ShapeCoordinate(from.openTime, from.close), ShapeCoordinate(to.openTime, to.close))
        val line = ShapeData.create(ShapeType.TrendLine, title, labelVisible = true, coordinates = ends)
        chartView.setShapes(mapOf(AreaIds.MAIN to listOf(line)))
        // The title reaches the canvas through drawTextOnPath, so it follows the line's path, and
        // it is written exactly once.
        assertEquals(listOf("Breakout"), chartView.drawn(ChartType.Candle).pathTexts)
        // a hidden title is not written
        chartView.setShapes(mapOf(AreaIds.MAIN to listOf(line.copy(title = title.copy(visible = false)))))
        assertTrue(chartView.drawn(ChartType.Candle).pathTexts.isEmpty())
    }
}
