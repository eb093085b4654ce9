/*
 * Runs one-time work after a view's next layout pass, in one of two modes picked by kind. With
 * kind 0 it seeds a coin chart with a price, colors it by the sign of a change value and sets up
 * its scaling. Any other kind refreshes a ticker view's chart, and its icon when the instrument
 * changed. owner, extra and source carry the inputs for the chosen mode, and each mode unregisters
 * the listener first, so it fires only once.
 */
package unnamed

import android.content.Context
import android.view.View
import com.zalveria.android.feature.discover.coin.details.presentation.CoinChartView
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal
import java.math.RoundingMode

class LayoutChangeListener(
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val source: Any?,
    @JvmField val kind: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                view.removeOnLayoutChangeListener(this)
                val it = owner as CoinChartView
                val b = extra as BigDecimal
                val decimalPlaces = it.decimalPlaces
                val chartLayout = it.chartLayout
                // Truncates toward zero at the chart's precision; for example, 12.3456 with 2
                // decimal places gives 12.34.
                val close = b.setScale(decimalPlaces, RoundingMode.DOWN).toDouble()
                it.lastBar = SubsBarModel(close = close)
                val bigDecimal = source as BigDecimal
                val bigDecimal1 = BigDecimal.ZERO
                it.currentColor = when {
                    // compareTo is used because BigDecimal equality also compares scale, so 0.00
                    // would not equal ZERO; a zero change picks the neutral color, a positive one
                    // the up color and a negative one the down color.
                    bigDecimal.compareTo(bigDecimal1) == 0 -> {
                        it.candleNeutralColor
                    }

                    else -> {
                        val compareTo = bigDecimal.compareTo(bigDecimal1)
                        if (compareTo > 0) {
                            it.candleUpColor
                        } else {
                            it.candleDownColor
                        }
                    }
                }
                val painter = it.axisPainter
                val context: Context = it.context
                val mainColor: Color = it.currentColor
                val chartTypeParams = ChartParams(ChartAreaTypeParams(mainColor, mainColor))
                // Both area parameters get the color just chosen, so the renderer follows the sign
                // of the change.
                painter.renderer = GradientChartRenderer(context, chartTypeParams.areaParams)
                // Only the first run measures space for the y-axis labels before refreshing; later
                // runs only refresh the scale.
                if (it.initialized) {
                    CoinChartView.refreshScale(it)
                } else {
                    val latestBar = it.dataSetStore.latestBar()
                    if (latestBar != null) {
                        val format = it.decimalFormatter
                        val close2 = latestBar.close
                        val decimalPlaces2 = it.decimalPlaces
                        format.formatShrinkZeros(close2, decimalPlaces2)?.let { it2 ->
                            // Reserve room for the widest price label
                            val yAxisLabelWidth =
                                chartLayout.textPaint.measureText(it2, 0, it2.length) * 1.05f
                            // For example, a 40-pixel label becomes 42 after the 5% margin, plus
                            // half the label height.
                            chartLayout.scaleFactor = yAxisLabelWidth + chartLayout.yAxisLabelHeight / 2
                        }
                    }
                    CoinChartView.refreshScale(it)
                    it.initialized = true
                }
                val value = it.lastBar
                if (value != null) {
                    // Anchors the last point to the new bar, scaling its close price into pixels.
                    val point = it.lastPoint
                    point.time = value.openTime
                    point.y = value.close * it.pxFactor
                    point.index = it.lastIndex
                }
            }

            else -> {
                view.removeOnLayoutChangeListener(this)
                val it = owner as Ticker2
                val instrumentId = it.ticker
                val target = extra as TickerView
                val instrumentId1 = target.instrumentId
                // Does nothing unless the view still holds the ticker's instrument; the icon is
                // reloaded only when that instrument differs from source.
                if (instrumentId == instrumentId1) {
                    val value = (source as InstrumentId?)
                    val instrumentId2 = target.instrumentId
                    if (value != instrumentId2) {
                        target.refreshIcon()
                    }
                    target.refreshChart(it)
                }
            }
        }
    }
}
