/*
 * Sets a dash pattern on a Paint using the chart's per-line-type dash and gap sizes.
 */
package com.zalveria.android.util.extensions

import android.graphics.DashPathEffect
import android.graphics.Paint
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import kotlin.math.max
import unnamed.ChartResources

fun Paint.setLineType(chartResources: ChartResources, lineType: LineType, width: Width) {
    // A dash is never shorter than the line is thick, e.g. dash 2 at line width 3 gives 3.
    val strokeSize = chartResources.run {
        max(
            dashWidths.getValue(lineType),
            getLineWidth(width)
        )
    }
    val gap = chartResources.dashGaps.getValue(lineType)
    pathEffect = DashPathEffect(floatArrayOf(strokeSize, gap), 0f)
}
