/*
 * Mutable per-draw context that bundles an indicator's model, drawing target, scaling, value range
 * and bar geometry; each lateinit property must be set before its first read, or the read throws.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.util.MinMax

class IndicatorDrawState {

    lateinit var indicatorModel: IndicatorModel
    lateinit var canvas: Canvas
    lateinit var scaler: ChartState
    lateinit var indicatorMinMax: MinMax
    lateinit var graphDataSet: BarSeries

    val bounds = RectF()

    var barWidth = 0f
    var startX = 0.0
    var endX = 0.0
    var spacing = 0f
    var scaleType = ChartScale.Linear

}
