package unnamed

import android.graphics.Canvas

/** One layer of a chart: drawn each frame from the chart's [ChartState]. */
interface ChartDrawable {
    fun draw(canvas: Canvas, state: ChartState)

    fun invalidate()

    fun clear()
}
