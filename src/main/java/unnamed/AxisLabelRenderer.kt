/*
 * Draws the chart's x-axis labels. For each x-axis label in the state's label storage, it formats
 * the timeline entry at the label's index into at most two lines of text. It sizes a box to the
 * wider of the two lines, then draws a pointer shape and a rounded box in the label's color, and
 * draws the text over them. The shared labelWidth field is reset once per pass, not once per
 * label.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LabelType
import com.zalveria.android.util.formatter.DateFormatter
import kotlin.math.max

class AxisLabelRenderer(
    val chartStyle: ChartResources,
    val dateFormatter: DateFormatter
) : ChartDrawable {

    /**
     * Reused for every label's pointer shape and reset before each use, so no new path is
     * allocated per frame.
     */
    val labelPath = Path()
    /**
     * Recomputed only when the formatted text has a line break after its first character.
     * Otherwise the width from the previous label in the same pass is kept, which is zero for the
     * first label.
     */
    var labelWidth = 0f

    override fun drawLabels(canvas: Canvas, state: ChartState) {
        labelWidth = 0f
        val list = state.labelStorage.labels
        val paddingBottom = chartStyle.graphMargin
        val paddingPticker = chartStyle.xAxisLabelPadding
        val labelBlockHeight = chartStyle.xAxisLabelBlockHeight
        val labelPaddingHalf = chartStyle.xAxisLabelHalfPadding
        val labelHeight = chartStyle.yAxisLabelHeight
        val paint = chartStyle.coordinatePaint
        val strokePaint = chartStyle.strokePaint

        val bottom = state.drawingAreas.contentRect.bottom
        val timeLabelBottom = bottom + labelBlockHeight

        for (item in list) {
            // Only x-axis labels are drawn here; labels for other axes are skipped.
            if (item.axis != LabelAxis.XAxis) continue

            val x = item.x
            var text: String? = null
            // Text stays null when the index falls outside the timeline. The pointer and box are
            // still drawn, but no text is.
            if (item.position().index in state.timeline.indices) {
                text = if (item.labelType == LabelType.Highlight) {
                    dateFormatter.formatLabelHighlight(state.timeline[item.position().index])
                } else {
                    dateFormatter.formatLabel(state.timeline[item.position().index])
                }

                val enterPos = text.indexOf('\n')
                // Example: for "12:00\nMon", enterPos is 5, so the width is the larger of the
                // widths of "12:00" and "\nMon", plus the padding. The second measurement includes
                // the newline character.
                if (enterPos > 0) {
                    labelWidth = max(
                        paint.measureText(text, 0, enterPos),
                        paint.measureText(text, enterPos, text.length)
                    ) + paddingPticker
                }
            }

            // Left edge of the box, so that the box is centred on x: for x = 100 and width 60, lx
            // is 70.
            val lx = x - labelWidth / 2

            // In the MAIN area, the shape's tip is 2px wide at x±1 and is placed from the content
            // bottom and the graph margin. Its right base corner is x + labelHeight / 2.
            if (item.area == AreaIds.MAIN) {
                labelPath.reset()
                labelPath.fillType = Path.FillType.EVEN_ODD
                labelPath.moveTo(normalizeFloat(labelWidth, labelHeight, 2f, lx), bottom + (labelHeight / 3) + (labelPaddingHalf / 2))
                labelPath.lineTo(lx + (labelWidth / 2) - 1, bottom + (paddingBottom / 4) - (labelPaddingHalf / 2))
                labelPath.lineTo(lx + (labelWidth / 2) + 1, bottom + (paddingBottom / 4) - (labelPaddingHalf / 2))
                labelPath.lineTo(lx + (labelWidth + labelHeight) / 2, bottom + (labelHeight / 3) + (labelPaddingHalf / 2))
                labelPath.close()
                strokePaint.color = item.color().value
                strokePaint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawPath(labelPath, strokePaint)
            } else {
                // In other areas, the same shape is placed relative to timeLabelBottom instead of
                // the content bottom.
                labelPath.reset()
                labelPath.fillType = Path.FillType.EVEN_ODD
                labelPath.moveTo(normalizeFloat(labelWidth, labelHeight, 2f, lx), timeLabelBottom - (labelPaddingHalf * 3) - (labelPaddingHalf / 2) + (paddingBottom / 4))
                labelPath.lineTo(lx + (labelWidth / 2) - 1, timeLabelBottom - (labelPaddingHalf * 3) + (labelHeight / 3) + (labelPaddingHalf / 2))
                labelPath.lineTo(lx + (labelWidth / 2) + 1, timeLabelBottom - (labelPaddingHalf * 3) + (labelHeight / 3) + (labelPaddingHalf / 2))
                labelPath.lineTo(lx + (labelWidth + labelHeight) / 2, timeLabelBottom - (labelPaddingHalf * 3) - (labelPaddingHalf / 2) + (paddingBottom / 4))
                labelPath.close()

                strokePaint.color = item.color().value
                strokePaint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawPath(labelPath, strokePaint)
            }

            // Uses the same paint, still in FILL_AND_STROKE with the label's color, so the box and
            // pointer draw as one filled shape with corner radius 6.
            canvas.drawRoundRect(
                lx,
                bottom + (labelHeight / 3) + (labelPaddingHalf / 2),
                lx + labelWidth,
                timeLabelBottom - (labelPaddingHalf * 3),
                6f,
                6f,
                strokePaint
            )

            // Leaves strokePaint in stroke mode after this label's shapes are drawn.
            strokePaint.style = Paint.Style.STROKE

            // Half of the vertical space left in the label block after two lines of text.
            val accent = (labelBlockHeight - paint.textSize * 2) / 2
            val textTopY = bottom + (labelHeight / 3) + accent + paint.textSize - (labelPaddingHalf * 2) - (labelPaddingHalf / 2)

            if (text != null) {
                paint.color = chartStyle.getTextColorFor(item.color())
                // Without a newline, enterPos becomes text.length, so the second drawText draws an
                // empty range.
                val enterPos = text.indexOf('\n').let { if (it < 0) text.length else it }
                canvas.drawText(text, 0, enterPos, x.toFloat(), textTopY, paint)
                canvas.drawText(text, enterPos, text.length, x.toFloat(), textTopY + paint.textSize, paint)
                // Restores the shared paint's default text color for later drawing.
                paint.color = chartStyle.darkTextColor
            }
        }
    }

    /**
     * Does nothing, because drawLabels resets labelPath and labelWidth itself.
     */
    override fun invalidate() {}
    override fun clear() {}
}
