/*
 * Draws one of two chart overlays, chosen by mode: mode 0 places the watermark icon at the lower
 * right of the price area, and any other mode draws two-line labels under the price area for each
 * x-axis mark between the first and last visible bars. Every draw recomputes positions from
 * ChartState and ChartResources; invalidate, clear and the private layer methods do nothing, so
 * there is no cached state to reset.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zalveria.android.R
import com.zalveria.android.util.extensions.draw

class TimelineLabelRenderer(val config: ChartResources, val mode: Int) : ChartDrawable
{
    private fun clearIconLayer()
    {
    }

    private fun invalidateIconLayer()
    {
    }

    private fun clearLabelLayer()
    {
    }

    private fun invalidateLabelLayer()
    {
    }

    override fun draw(canvas: Canvas, state: ChartState)
    {
        when (mode)
        {
            0 ->
            {
                val icon: VectorDrawableCompat = config.watermarkIcon
                val margin = config.iconMargin
                // The icon's top-left corner is inset from the price area's right and bottom
                // edges: with right 1000, icon width 48, rightInset 60 and margin 16, iconX is
                // 876; toInt drops any fraction.
                val iconX = (state.drawingAreas.priceRect().right - icon.getIntrinsicWidth() - config.rightInset - margin)
                    .toInt()
                val iconY = (state.drawingAreas.priceRect().bottom - icon.getIntrinsicHeight() - margin)
                    .toInt()
                icon.draw(canvas, iconX, iconY)
            }
            else ->
            {
                val paint: Paint = config.labelPaint
                val left = state.drawingAreas.priceRect().left
                val right = state.drawingAreas.priceRect().right
                // Bars are laid out right to left from the price area's right edge shifted by
                // zoom: with right 1000, zoom 20 and spacing 10, lastBarX is 1015.
                val edge = state.drawingAreas.priceRect().right + state.zoom
                val barWidth = state.spacing
                // Centre of the last visible bar
                val lastBarX = (edge - barWidth / 2.0f)
                // A negative offset is clamped to 0 so the first lookup stays inside the timeline.
                val firstElement = state.timeline.get(state.offset.coerceAtLeast(0)) as Number
                val firstTime = firstElement.toLong()
                val lastElement = state.timeline.get(state.visibleEnd) as Number
                val lastTime = lastElement.toLong()
                // Both ends use the Lower bound, and the loop then visits every mark index from
                // markIndex to lastMarkIndex inclusive; when the first index is greater, nothing
                // is drawn.
                var markIndex = state.xAxisMarks.indexOfMark(firstTime, SearchBound.Lower)
                val lastMarkIndex = state.xAxisMarks.indexOfMark(lastTime, SearchBound.Lower)
                if (markIndex <= lastMarkIndex)
                {
                    while (true)
                    {
                        val mark = state.xAxisMarks.get(markIndex)
                        val timestamps = state.timeline
                        val barIndex = timestamps.indexOf(mark.time)
                        // A mark's x is counted back from the last bar: visibleEnd 100, barIndex
                        // 97, spacing 10 and lastBarX 1015 give 985.
                        val barsFromEnd = state.visibleEnd - barIndex
                        val labelX = (lastBarX - barWidth * barsFromEnd)
                        // Labels on or beyond the left or right edge are skipped, but the loop
                        // still advances to the next mark.
                        if (labelX > left && labelX < right)
                        {
                            val bottom = state.drawingAreas.priceRect().bottom
                            // The two text lines are centred in the axis height, starting a third
                            // of the axis padding below the price area, then the first baseline is
                            // raised by two and a half line spacings.
                            val axisTop = config.axisPadding / 3 + bottom
                            val textTop = (config.axisHeight - paint.textSize * 2.0f) / 2.0f + axisTop
                            val firstLineBase = paint.textSize + textTop
                            val lineSpacing = config.lineSpacing
                            val firstLineY = (firstLineBase - lineSpacing * 2.0f - lineSpacing / 2.0f)
                            // The label is split at its first newline: text before it goes on the
                            // first line, and text after it goes one textSize lower.
                            val lineBreak = mark.label.indexOf('\n')
                            paint.color = ContextCompat.getColor(state.context, R.color.text_unselected)
                            canvas.drawText(mark.label, 0, lineBreak, labelX, firstLineY, paint)
                            val secondLineY = firstLineY + paint.textSize
                            val label = mark.label
                            canvas.drawText(label, lineBreak + 1, label.length, labelX, secondLineY, paint)
                        }
                        // The loop exits only after processing lastMarkIndex.
                        if (markIndex == lastMarkIndex)
                        {
                            return
                        }
                        markIndex++
                    }
                }
            }
        }
    }

    override fun invalidate()
    {
    }

    override fun clear()
    {
    }
}
