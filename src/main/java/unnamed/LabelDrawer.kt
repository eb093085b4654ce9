/*
 * Draws and measures chart text on an Android Canvas: boxed labels placed relative to a point,
 * multi-line labels, text laid along a straight segment, and callout shapes beside a segment. The
 * box-based methods place their box through computeRect, which asks the anchor's vertical and
 * horizontal parts for the bottom and left edges and then adds size plus padding. The draw methods
 * then fill an optional rounded background and paint the text inside that box. One instance reuses
 * mutable state across calls: labelRect, path, scratch points and a cached StaticLayout, so a
 * returned rect or path is overwritten by the next call. setTextStyle has to run first, because
 * lineHeight stays zero until it captures font metrics.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.zalveria.android.util.adjustAlpha
import com.zalveria.android.util.extensions.containsInclusive
import com.zalveria.android.util.extensions.height
import com.zalveria.android.util.extensions.startWithRtlChar
import com.zalveria.android.util.span.SpanUtil
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

class LabelDrawer {
    /**
     * When true, drawLabel and drawMultiLine fill the rounded box with backgroundPaint before the
     * text; setBackgroundColor turns it on and nothing in this class turns it off.
     */
    var hasBackground: Boolean = false
    /**
     * Passed to both anchor compute calls in computeRect, so it shifts where the box lands.
     */
    var borderWidth: Float = 0f
    /**
     * Cached layout from buildLayout, reused while width, maxLines and text are unchanged.
     */
    private var layout: StaticLayout? = null
    /**
     * Stays null until setTextStyle runs, which keeps lineHeight at 0 and draws multi-line text
     * from the raw vertical offset.
     */
    private var fontMetrics: Paint.FontMetrics? = null
    /**
     * Shared by drawCurvedText, drawLabel, drawMultiLine and buildCalloutPath; each resets it, so
     * the Path returned by buildCalloutPath is only valid until the next of these calls.
     */
    private val path: Path = Path()
    /**
     * The same instance is filled and returned by every draw and measure method, so callers must
     * copy it if they need it after another call.
     */
    val labelRect: RectF = RectF()
    /**
     * Scratch copy of the anchor bounds used for the hit test in drawLabel; measureLabel empties
     * it.
     */
    private val clipRect: RectF = RectF()
    /**
     * Output slot for pointAlongLine and perpendicularPoint, overwritten by each of those calls.
     */
    private val tempPoint: PointF = PointF()
    /**
     * Holds the first callout control point while tempPoint is reused for the next perpendicular
     * step.
     */
    private val anchorPoint: PointF = PointF()

    val textPaint: TextPaint =
        TextPaint().apply {
            isAntiAlias = true
        }

    val backgroundPaint: Paint =
        createAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
        }

    /**
     * The maxLines value the cached layout was built with, compared on each buildLayout call.
     */
    private var maxLines: Int = Int.MAX_VALUE

    /**
     * Eight radii in the x/y-per-corner order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    val cornerRadii: FloatArray = FloatArray(8)

    fun computeRect(
        outputRect: RectF,
        resources: ChartResources,
        anchor: TextAnchor,
        width: Float,
        height: Float,
        anchorRect: RectF?,
        horizontalOffset: Float,
        verticalOffset: Float,
        verticalPadding: Float,
        horizontalPadding: Float,
    ) {
        // The anchor decides only the bottom edge; the top follows from height plus the full
        // vertical padding. For example, bottom 200, height 30 and padding 10 give top 160. The
        // draw methods later inset the text by half of each padding.
        outputRect.bottom =
            anchor.vertical.compute(
                resources,
                anchorRect,
                height,
                verticalOffset,
                borderWidth,
                verticalPadding,
            )
        outputRect.top = outputRect.bottom - height - verticalPadding

        // Same pattern horizontally: the anchor yields the left edge, and right is left + width +
        // horizontalPadding.
        outputRect.left =
            anchor.horizontal.compute(
                resources,
                anchorRect,
                width,
                horizontalOffset,
                borderWidth,
                horizontalPadding,
            )
        outputRect.right = outputRect.left + width + horizontalPadding
    }

    /**
     * Draws one line of text along the straight segment between the two points, positioned by the
     * anchor's start, center or end. Anchors other than the six Top/Bottom Start/Center/End values
     * throw through error().
     */
    fun drawCurvedText(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        titlePosition: TextAnchor,
        text: String,
        offset: Float,
    ) {
        // When the start lies left of the end, the segment is used as given; otherwise the
        // endpoints are swapped, so the path always begins at the endpoint with the smaller x,
        // because drawTextOnPath lays glyphs in the path's direction.
        val clockwise = startX < endX
        val textWidth = textPaint.measureText(text)

        var left: Float
        var top: Float
        var right: Float
        var bottom: Float

        when (titlePosition) {
            TextAnchor.TopStart,
            TextAnchor.BottomStart -> {
                if (clockwise) {
                    // For start anchors the path starts at the left endpoint and runs textWidth
                    // along the segment toward the other one.
                    pointAlongLine(tempPoint, startX, startY, endX, endY, textWidth)
                    left = startX
                    top = startY
                    right = tempPoint.x
                    bottom = tempPoint.y
                } else {
                    pointAlongLine(tempPoint, endX, endY, startX, startY, textWidth)
                    left = endX
                    top = endY
                    right = tempPoint.x
                    bottom = tempPoint.y
                }
            }

            TextAnchor.TopEnd,
            TextAnchor.BottomEnd -> {
                if (clockwise) {
                    // For end anchors a negative distance is measured back from the right
                    // endpoint, so the text ends exactly there.
                    pointAlongLine(tempPoint, endX, endY, startX, startY, -textWidth)
                    left = tempPoint.x
                    top = tempPoint.y
                    right = endX
                    bottom = endY
                } else {
                    pointAlongLine(tempPoint, startX, startY, endX, endY, -textWidth)
                    left = tempPoint.x
                    top = tempPoint.y
                    right = startX
                    bottom = startY
                }
            }

            TextAnchor.TopCenter,
            TextAnchor.BottomCenter -> {
                // Centers the text on the segment's midpoint. For example, a segment 100 long and
                // text 40 wide give offsets 30 and 70 from the left endpoint.
                val dx = startX - endX
                val dy = startY - endY
                val distance = sqrt(dx * dx + dy * dy)
                val centerOffset = distance / 2
                val offsetLeft = centerOffset - textWidth / 2
                val offsetRight = centerOffset + textWidth / 2
                if (clockwise) {
                    pointAlongLine(tempPoint, startX, startY, endX, endY, offsetLeft)
                    left = tempPoint.x
                    top = tempPoint.y
                    pointAlongLine(tempPoint, startX, startY, endX, endY, offsetRight)
                    right = tempPoint.x
                    bottom = tempPoint.y
                } else {
                    pointAlongLine(tempPoint, endX, endY, startX, startY, offsetLeft)
                    left = tempPoint.x
                    top = tempPoint.y
                    pointAlongLine(tempPoint, endX, endY, startX, startY, offsetRight)
                    right = tempPoint.x
                    bottom = tempPoint.y
                }
            }

            else -> error(PositionErrorMessage(titlePosition, 0))
        }

        // This is the vertical offset for drawTextOnPath. Top anchors lift the baseline by offset
        // above the line, while bottom anchors push it one lineHeight below, minus offset.
        val pathOffset =
            when (titlePosition) {
                TextAnchor.TopStart,
                TextAnchor.TopCenter,
                TextAnchor.TopEnd,
                -> -offset

                TextAnchor.BottomStart,
                TextAnchor.BottomCenter,
                TextAnchor.BottomEnd,
                -> lineHeight - offset

                else -> error(PositionErrorMessage(titlePosition, 1))
            }

        path.reset()
        path.moveTo(left, top)
        path.lineTo(right, bottom)
        canvas.drawTextOnPath(text, path, 0f, pathOffset, textPaint)
    }

    fun drawLabel(
        resources: ChartResources,
        canvas: Canvas,
        x: Float,
        y: Float,
        anchorRect: RectF?,
        labelPosition: TextAnchor,
        text: CharSequence,
        verticalPadding: Float,
        horizontalPadding: Float,
    ): RectF? {
        // With an anchor rect, a point outside it returns null and nothing is drawn. Before the
        // inclusive test the right edge is pulled in by half of scaleFactor.
        if (anchorRect != null) {
            clipRect.set(anchorRect)
            clipRect.right -= resources.scaleFactor / 2
            if (!clipRect.containsInclusive(x, y)) {
                return null
            }
        } else {
            clipRect.setEmpty()
        }

        // The width is the widest '\n'-separated line. For "ab\ncde" it measures "ab" and then
        // "cde". A trailing '\n' adds one final empty measurement of 0.
        var textWidth = 0f
        var startIndex = 0
        do {
            var endIndex = text.indexOf('\n', startIndex)
            if (endIndex < 0) {
                endIndex = text.length
            }
            textWidth = max(textWidth, textPaint.measureText(text, startIndex, endIndex))
            startIndex = endIndex + 1
        } while (endIndex < text.length)
        // Rounding the width up keeps the layout from wrapping a line that measured fractionally
        // wider than an integer. Empty text makes buildLayout return null, so nothing is drawn.
        val staticLayout =
            buildLayout(
                text = text,
                paint = textPaint,
                maxWidth = ceil(textWidth).toInt(),
                center = true,
            ) ?: return null

        val rect = labelRect
        computeRect(
            outputRect = rect,
            resources = resources,
            anchor = labelPosition,
            width = textWidth,
            height = staticLayout.height.toFloat(),
            anchorRect = anchorRect,
            horizontalOffset = x,
            verticalOffset = y,
            verticalPadding = verticalPadding,
            horizontalPadding = horizontalPadding,
        )

        if (hasBackground) {
            path.reset()
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
            canvas.drawPath(path, backgroundPaint)
        }

        // The text starts half of each padding inside the box, which centers it in the padding
        // that computeRect added.
        val textLeft = rect.left + horizontalPadding / 2
        val textTop = rect.top + verticalPadding / 2
        // The translate is undone in finally, so the canvas matrix is restored even if drawing
        // throws.
        val saveCount = canvas.save()
        canvas.translate(textLeft, textTop)
        try {
            staticLayout.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }

        return rect
    }

    /**
     * Draws each '\n'-separated line with its own drawText call, one lineHeight apart. The box is
     * always anchored BottomRight of the given offsets.
     */
    fun drawMultiLine(
        resources: ChartResources,
        canvas: Canvas,
        horizontalOffset: Float,
        verticalOffset: Float,
        text: CharSequence,
        verticalPadding: Float,
        horizontalPadding: Float,
    ): RectF {
        // Line count is newline count + 1, so "a\nb" gives 2 lines and empty text still sizes one
        // line of height.
        var lineCount = 0
        for (i in text.indices) {
            if (text[i] == '\n') {
                lineCount++
            }
        }
        val totalLines = lineCount + 1

        var maxWidth = 0f
        var startIndex = 0
        do {
            var endIndex = text.indexOf('\n', startIndex)
            if (endIndex == -1) {
                endIndex = text.length
            }
            maxWidth = max(maxWidth, textPaint.measureText(text, startIndex, endIndex))
            startIndex = endIndex + 1
        } while (endIndex < text.length)

        val rect = labelRect
        computeRect(
            outputRect = rect,
            resources = resources,
            anchor = TextAnchor.BottomRight,
            width = maxWidth,
            height = lineHeight * totalLines,
            anchorRect = null,
            horizontalOffset = horizontalOffset,
            verticalOffset = verticalOffset,
            verticalPadding = verticalPadding,
            horizontalPadding = horizontalPadding,
        )

        if (hasBackground) {
            path.reset()
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
            canvas.drawPath(path, backgroundPaint)
        }

        val savedCount = canvas.save()
        try {
            // The x origin follows textPaint's alignment so LEFT, CENTER and RIGHT text all sit
            // inside the maxWidth span that starts half the horizontal padding past
            // horizontalOffset.
            val textLeft =
                when (textPaint.textAlign) {
                    Paint.Align.LEFT -> horizontalOffset + horizontalPadding / 2
                    Paint.Align.CENTER -> horizontalOffset + horizontalPadding / 2 + maxWidth / 2
                    Paint.Align.RIGHT -> horizontalOffset + horizontalPadding / 2 + maxWidth
                }
            // FontMetrics.top is negative, so subtracting it moves the first baseline down below
            // verticalOffset. For example, offset 100, top -20 and padding 8 give 124.
            val textTop: Float = verticalOffset - (fontMetrics?.top ?: 0f) + verticalPadding / 2

            var lineNum = 0
            var startIndex = 0
            var i = 0
            // Each pass draws the range [startIndex, endIndex) and then jumps i to the newline.
            // The loop ends once endIndex reaches text.length, and empty text draws nothing.
            while (i < text.length) {
                var endIndex = text.indexOf('\n', startIndex)
                if (endIndex == -1) {
                    endIndex = text.length
                }
                val lineY = textTop + lineNum * lineHeight
                // Spanned text goes through SpanUtil for each line range so span styling can
                // apply, and plain text uses Canvas.drawText directly.
                if (text is Spanned) {
                    SpanUtil.drawOnCanvas(canvas, text, textLeft, lineY, textPaint, startIndex, endIndex)
                } else {
                    canvas.drawText(text, startIndex, endIndex, textLeft, lineY, textPaint)
                }
                lineNum++
                startIndex = endIndex + 1
                i = endIndex
            }
        } finally {
            canvas.restoreToCount(savedCount)
        }

        return rect
    }

    /**
     * Zero until setTextStyle has stored font metrics.
     */
    val lineHeight: Float
        get() = fontMetrics?.height ?: 0f

    /**
     * Builds a closed four-point path beside the segment from (startX, startY) to the border
     * anchor. It uses the same start, center and end placement as drawCurvedText and returns the
     * shared path field.
     */
    fun buildCalloutPath(
        startX: Float,
        startY: Float,
        borderAnchorX: Float,
        borderAnchorY: Float,
        titlePosition: TextAnchor,
        text: CharSequence,
    ): Path {
        val clockwise = startX < borderAnchorX
        val textWidth = textPaint.measureText(text, 0, text.length)

        val startPointX: Float
        val startPointY: Float
        val endPointX: Float
        val endPointY: Float

        when (titlePosition) {
            TextAnchor.TopStart,
            TextAnchor.BottomStart -> {
                if (clockwise) {
                    pointAlongLine(tempPoint, startX, startY, borderAnchorX, borderAnchorY, textWidth)
                    startPointX = startX
                    startPointY = startY
                    endPointX = tempPoint.x
                    endPointY = tempPoint.y
                } else {
                    pointAlongLine(tempPoint, borderAnchorX, borderAnchorY, startX, startY, textWidth)
                    startPointX = borderAnchorX
                    startPointY = borderAnchorY
                    endPointX = tempPoint.x
                    endPointY = tempPoint.y
                }
            }

            TextAnchor.TopEnd,
            TextAnchor.BottomEnd -> {
                if (clockwise) {
                    pointAlongLine(tempPoint, borderAnchorX, borderAnchorY, startX, startY, -textWidth)
                    startPointX = tempPoint.x
                    startPointY = tempPoint.y
                    endPointX = borderAnchorX
                    endPointY = borderAnchorY
                } else {
                    pointAlongLine(tempPoint, startX, startY, borderAnchorX, borderAnchorY, -textWidth)
                    startPointX = tempPoint.x
                    startPointY = tempPoint.y
                    endPointX = startX
                    endPointY = startY
                }
            }

            TextAnchor.TopCenter,
            TextAnchor.BottomCenter -> {
                val dx = startX - borderAnchorX
                val dy = startY - borderAnchorY
                val distanceFator = sqrt(dx * dx + dy * dy)
                val midpoint = distanceFator / 2
                val halfWidth = textWidth / 2
                if (clockwise) {
                    pointAlongLine(tempPoint, startX, startY, borderAnchorX, borderAnchorY, midpoint - halfWidth)
                    startPointX = tempPoint.x
                    startPointY = tempPoint.y
                    pointAlongLine(tempPoint, startX, startY, borderAnchorX, borderAnchorY, midpoint + halfWidth)
                    endPointX = tempPoint.x
                    endPointY = tempPoint.y
                } else {
                    pointAlongLine(tempPoint, borderAnchorX, borderAnchorY, startX, startY, midpoint - halfWidth)
                    startPointX = tempPoint.x
                    startPointY = tempPoint.y
                    pointAlongLine(tempPoint, borderAnchorX, borderAnchorY, startX, startY, midpoint + halfWidth)
                    endPointX = tempPoint.x
                    endPointY = tempPoint.y
                }
            }

            else -> error(PositionErrorMessage(titlePosition, 2))
        }

        // Top anchors build on one side of the segment and bottom anchors on the other, by
        // flipping the sign of the lineHeight step.
        val outwardDirection =
            when (titlePosition.vertical) {
                TitleEdge.Top -> 1
                TitleEdge.Bottom -> -1
                else -> error(PositionErrorMessage(titlePosition, 3))
            }

        val controlStartX: Float
        val controlStartY: Float
        var controlEndX: Float
        var controlEndY: Float
        val anchorHeight = lineHeight * outwardDirection

        path.reset()
        path.moveTo(startPointX, startPointY)

        // First corner: a point anchorHeight off the text segment's start, found counter-clockwise
        // from the segment.
        perpendicularPoint(
            tempPoint,
            startPointX,
            startPointY,
            endPointX,
            endPointY,
            anchorHeight,
            ArcDirection.CCW,
        )
        controlStartX = tempPoint.x
        controlStartY = tempPoint.y
        path.lineTo(controlStartX, controlStartY)

        // Copied because the next perpendicularPoint call overwrites tempPoint, but the third step
        // still needs this corner.
        anchorPoint.set(tempPoint)
        // In screen coordinates y grows downward. A horizontal segment with a Top anchor, or one
        // whose start is lower than its end, turns CCW; everything else turns CW. For example,
        // equal y values with a Bottom anchor give CW.
        val arcDirection =
            when {
                startPointY == endPointY && titlePosition.vertical == TitleEdge.Top -> ArcDirection.CCW
                startPointY > endPointY -> ArcDirection.CCW
                else -> ArcDirection.CW
            }
        // Second corner: textWidth away from the first corner, perpendicular to the line from that
        // corner back to the start point.
        perpendicularPoint(
            tempPoint,
            anchorPoint.x,
            anchorPoint.y,
            startPointX,
            startPointY,
            textWidth * 1,
            arcDirection,
        )
        controlEndX = tempPoint.x
        controlEndY = tempPoint.y
        path.lineTo(controlEndX, controlEndY)

        // Third corner: anchorHeight off the previous edge, turning clockwise, before the path
        // closes back at the start point.
        perpendicularPoint(
            tempPoint,
            controlEndX,
            controlEndY,
            anchorPoint.x,
            anchorPoint.y,
            anchorHeight,
            ArcDirection.CW,
        )
        controlEndX = tempPoint.x
        controlEndY = tempPoint.y
        path.lineTo(controlEndX, controlEndY)

        path.lineTo(startPointX, startPointY)
        path.close()

        return path
    }

    /**
     * Computes the box drawLabel would use, without drawing or hit-testing. Line count and widest
     * line come from one pass over the '\n'-separated lines.
     */
    fun measureLabel(
        resources: ChartResources,
        x: Float,
        y: Float,
        labelPosition: TextAnchor,
        text: CharSequence,
        verticalPadding: Float,
        horizontalPadding: Float,
    ): RectF {
        clipRect.setEmpty()

        var maxWidth = 0f
        var lineCount = 0
        var startIndex = 0
        do {
            var endIndex = text.indexOf('\n', startIndex)
            if (endIndex < 0) {
                endIndex = text.length
            }
            lineCount++
            maxWidth = max(maxWidth, textPaint.measureText(text, startIndex, endIndex))
            startIndex = endIndex + 1
        } while (endIndex < text.length)

        // Height is rounded through FloatUtil before placement, whereas drawLabel uses the
        // StaticLayout's integer height.
        val height = FloatUtil.round(lineHeight * lineCount)

        val rect = labelRect
        computeRect(
            outputRect = rect,
            resources = resources,
            anchor = labelPosition,
            width = maxWidth,
            height = height,
            anchorRect = null,
            horizontalOffset = x,
            verticalOffset = y,
            verticalPadding = verticalPadding,
            horizontalPadding = horizontalPadding,
        )

        return rect
    }

    /**
     * Mirrors drawMultiLine's sizing, with the same newline count, widest line and BottomRight
     * anchor, so it returns the box drawMultiLine would produce for the same inputs without
     * drawing.
     */
    fun measureMultiLine(
        resources: ChartResources,
        canvas: Canvas,
        horizontalOffset: Float,
        verticalOffset: Float,
        text: CharSequence,
        verticalPadding: Float,
        horizontalPadding: Float,
    ): RectF {
        var lineCount = 0
        for (i in text.indices) {
            if (text[i] == '\n') {
                lineCount++
            }
        }
        val totalLines = lineCount + 1
        val totalHeight = totalLines * lineHeight

        var maxWidth = 0f
        var startIndex = 0
        do {
            var endIndex = text.indexOf('\n', startIndex)
            if (endIndex == -1) {
                endIndex = text.length
            }
            maxWidth = max(maxWidth, textPaint.measureText(text, startIndex, endIndex))
            startIndex = endIndex + 1
        } while (endIndex < text.length)

        val rect = labelRect
        computeRect(
            outputRect = rect,
            resources = resources,
            anchor = TextAnchor.BottomRight,
            width = maxWidth,
            height = totalHeight,
            anchorRect = null,
            horizontalOffset = horizontalOffset,
            verticalOffset = verticalOffset,
            verticalPadding = verticalPadding,
            horizontalPadding = horizontalPadding,
        )

        return rect
    }

    /**
     * Also switches the background on, so any label drawn afterwards gets a filled box.
     */
    fun setBackgroundColor(
        color: Int,
        alpha: Int,
    ) {
        hasBackground = true
        backgroundPaint.color = adjustAlpha(color, alpha)
    }

    fun setCornerRadius(
        radius: Float,
        roundAllCorners: Boolean,
    ) {
        // Without roundAllCorners only the first four values, the top-left and top-right x/y
        // radii, are set, leaving the bottom corners square.
        if (!roundAllCorners) {
            for (i in 0 until 4) {
                cornerRadii[i] = radius
            }
            for (i in 4 until 8) {
                cornerRadii[i] = 0f
            }
        } else {
            for (i in 0 until 8) {
                cornerRadii[i] = radius
            }
        }
    }

    /**
     * The font metrics are captured after all paint changes, so later direct edits to textPaint
     * leave lineHeight stale until this runs again.
     */
    fun setTextStyle(
        color: Int,
        textSize: Float,
        textAlign: Paint.Align,
        typeface: Typeface,
    ) {
        textPaint.color = color
        textPaint.textSize = textSize
        textPaint.textAlign = textAlign
        textPaint.typeface = typeface
        fontMetrics = textPaint.fontMetrics
    }

    /**
     * Returns null for a negative width, non-positive maxLines or empty text. Otherwise it
     * rebuilds the cached layout only when width, maxLines or text differ, so a changed paint or
     * center flag alone reuses the old layout.
     */
    fun buildLayout(
        text: CharSequence,
        paint: TextPaint,
        maxWidth: Int,
        maxLines: Int = Int.MAX_VALUE,
        center: Boolean = false,
    ): StaticLayout? {
        if (maxWidth < 0 || maxLines <= 0 || text.isEmpty()) {
            return null
        }

        var isDirty = layout == null
        val currentLayout = layout
        if (currentLayout == null ||
            currentLayout.width != maxWidth ||
            this.maxLines != maxLines ||
            text != currentLayout.text
        ) {
            isDirty = true
        }

        if (isDirty) {
            // Center wins when requested; otherwise text beginning with a right-to-left character
            // is aligned opposite.
            val alignment =
                when {
                    center -> Layout.Alignment.ALIGN_CENTER
                    text.startWithRtlChar() -> Layout.Alignment.ALIGN_OPPOSITE
                    else -> Layout.Alignment.ALIGN_NORMAL
                }

            // Lines beyond maxLines are cut with an ellipsis at the end.
            layout =
                StaticLayout.Builder.obtain(text, 0, text.length, paint, maxWidth)
                    .setMaxLines(maxLines)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setAlignment(alignment)
                    .build()
            this.maxLines = maxLines
        }

        return requireNotNull(layout)
    }
}
