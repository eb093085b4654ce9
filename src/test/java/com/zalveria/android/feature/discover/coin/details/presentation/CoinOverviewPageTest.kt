package com.zalveria.android.feature.discover.coin.details.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.ChipGroup
import com.zalveria.android.R
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CoinChartData
import unnamed.CoinChartPeriod
import unnamed.CoinDetailsViewModel

/** The coin details' overview page: the coin's figures, and its chart drawn from the stand-in server's bars. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoinOverviewPageTest : CoinDetailsStandIns() {

    /** The lines that the chart strokes and the texts that it writes, as the canvas is given them. */
    private class Strokes : Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)) {
        val paths = mutableListOf<Path>()
        val texts = mutableListOf<String>()

        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
            texts += text.subSequence(start, end).toString()
        }

        override fun drawPath(path: Path, paint: Paint) {
            if (paint.style == Paint.Style.STROKE) paths += Path(path)
        }
    }

    @Test
    fun theOverviewShowsTheCoinAndDrawsItsChartFromTheServersBars() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CoinDetailsActivity::class.java)
            .putExtra("coin_code", "BTC").putExtra("coin_id", 1L)
        val activity = Robolectric.buildActivity(CoinDetailsActivity::class.java, intent).also { screen = it }.setup().get()
        val details = activity.supportFragmentManager.fragments.single()
        val overview = { details.childFragmentManager.fragments.filterIsInstance<CoinOverviewFragment>().singleOrNull() }
        val viewModel = details.getViewModel<CoinDetailsViewModel>()
        fun chart(): CoinChartData? = viewModel.eventState.value?.takeIfSuccess()

        // the page's figures from the coin's details
        assertTrue(awaitMain(20) { overview()?.view != null && chart() != null })
        val page = overview()!!.requireView()
        val marketCap = page.requireViewById<View>(R.id.stat_market_cap)
        assertTrue(awaitMain(10) { marketCap.isVisible && marketCap.requireViewById<TextView>(R.id.stat_value).text.isNotEmpty() })

        // the chart: the 24 hours' hourly bars of the coin's instrument, one point of its line each
        val bars = chart()!!.chartData.bars.bars
        assertEquals(CoinChartPeriod.Day, chart()!!.period)
        assertTrue(bars.size > 1)
        val chartView = page.requireViewById<CoinChartView>(R.id.coin_chart_view)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(chartView.isVisible && chartView.width > 0)
        val strokes = Strokes()
        chartView.draw(strokes)
        val line = strokes.paths.single { shadowOf(it).points.size == bars.size }
        // the highest close is drawn above the lowest, inside the chart
        val bounds = RectF().also { line.computeBounds(it, true) }
        assertTrue(bounds.toString(), bounds.height() > 0f && bounds.top >= 0f && bounds.bottom <= chartView.height)
        val closes = bars.values.map { it.close }
        val ys = shadowOf(line).points.map { it.y }
        assertEquals(ys.indexOf(ys.min()), closes.indexOf(closes.max()))
        assertEquals(ys.indexOf(ys.max()), closes.indexOf(closes.min()))
        // the price axis: prices within the bars' closes, give or take the chart's margins
        val prices = strokes.texts.mapNotNull { it.replace(",", "").toDoubleOrNull() }
        val span = closes.max() - closes.min()
        assertTrue(strokes.texts.toString(), prices.size >= 2 && prices.all { it in closes.min() - span..closes.max() + span })
        // the time axis names the newest bar's time
        val newest = GlobalContext.get().get<DateFormatter>().formatLabel(bars.keys.max())
        assertTrue(strokes.texts.toString(), newest.substringBefore('\n') in strokes.texts)

        // another period loads that period's bars
        page.requireViewById<View>(R.id.chart_scale_container).requireViewById<ChipGroup>(R.id.content).check(R.id.chart_d7)
        assertTrue(awaitMain(20) { chart()?.period == CoinChartPeriod.Week })
    }
}
