/*
 * Draws one indicator, picked by id from the chart state, onto a chart canvas as point lines,
 * crosses, circles, horizontal levels, bands, channels, clouds and oscillator bars. draw looks up
 * the model, its value range and its data set and writes them into aj. drawComponents then picks
 * the vertical scale and area and hands each component to a drawing helper, which reads those same
 * aj fields and maps values to y through valueToY. When the indicator is available, drawing goes
 * straight to the clipped canvas; otherwise the same components are drawn through blurProxy into a
 * layer that is kept in cachedLayer and repainted until invalidate or clear drops it. Paths and
 * paints are fields reused on every frame, so each helper resets the paths it uses and sets the
 * paint properties it needs before drawing.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.util.adjustAlpha
import com.zalveria.android.util.alphaPercentToAlpha
import com.zalveria.android.util.extensions.setLineType
import java.util.UUID
import kotlin.math.abs

/**
 * Implements ChartDrawable for a single indicator id and holds reusable paints and paths for it.
 * The constructor reads the vertical padding dimension from context resources, sizeConverter
 * supplies line widths and padding, and blurProxy builds the layer used when the indicator is not
 * available.
 */
class IndicatorPainter(
    private val indicatorId: UUID,
    private val sizeConverter: ChartResources,
    private val blurProxy: BlurHelper,
    context: Context,
) : ChartDrawable {

    /**
     * Stroke paint shared by levels, bands, channels and clouds; setLineType may leave a path
     * effect on it, so drawChannel and drawCloud set pathEffect to null before using it.
     */
    private val linePaint = createAntiAliasPaint(true).apply { style = Paint.Style.STROKE }
    /**
     * Stroke paint for point series; drawPoints switches it to FILL for circles and back to STROKE
     * afterwards so later calls still stroke.
     */
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * Fill paint without anti-aliasing, recoloured before each use by oscillator bars, bands,
     * channels and clouds.
     */
    private val fillPaint = Paint()
    /**
     * Small grey circle drawn at the bar whose open time matches scaler.previousBar, and only for
     * separate indicators.
     */
    private val markerPaint =
        Paint().apply {
            color = ContextCompat.getColor(LachesisAndroidApplication.appContext, R.color.brand_gray_3)
            strokeWidth = 2f
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }

    private val aj = IndicatorDrawState()

    /**
     * Scratch rectangle for the padded area of a separate indicator, copied into aj.bounds.
     */
    private val areaBounds = RectF()
    private val pointsPath = Path()

    /**
     * primaryPath and secondaryPath hold the top and bottom lines of a channel or cloud; both
     * helpers reset them first, so their content only lasts for one call.
     */
    private val primaryPath = Path()
    /**
     * cloudPathA to cloudPathD are closed regions built in drawCloud and intersected in pairs to
     * find the space between the two cloud lines.
     */
    private val cloudPathA = Path()
    private val cloudPathB = Path()

    private val secondaryPath = Path()
    private val cloudPathC = Path()
    private val cloudPathD = Path()

    /**
     * Holds each intersection result in drawCloud before it is filled.
     */
    private val cloudClipPath = Path()
    /**
     * Closed outline of a channel: the top line followed by the bottom points walked back from
     * right to left.
     */
    private val channelFillPath = Path()
    private val scratchPath = Path()
    /**
     * Bottom channel points in reverse x order, because drawChannel inserts each one at index 0.
     */
    private val channelPoints = ArrayList<Pair<Float, Float>>()

    /**
     * Spacing used inside the blurred layer. It is set from state.spacing on the first unavailable
     * draw and kept, since nothing in this class sets it back to null, so bars in rebuilt layers
     * keep that first spacing even when state.spacing changes.
     */
    private var strokeWidth: Float? = null
    private val padding = context.resources.getDimension(R.dimen.graph_indicator_padding_vertical)

    /**
     * Layer built by blurProxy for the unavailable case and painted each frame until invalidate or
     * clear drops it.
     */
    private var cachedLayer: BlurResult? = null
    /**
     * Layer handed to drawBlurred as previous when a new layer is built; invalidate fills it,
     * while the available branch and clear release it.
     */
    private var previousLayer: BlurResult? = null

    /**
     * Returns without drawing when the id is missing from state.indicators, an overlay indicator
     * is unavailable, no min/max exists for this id or for AreaIds.MAIN, or no data set exists for
     * this id.
     */
    override fun draw(canvas: Canvas, state: ChartState) {
        val indicatorModel = state.indicators.firstOrNull { it.id == indicatorId } ?: return
        // An unavailable indicator that is not an overlay still goes on to the blurred branch;
        // only overlay ones are skipped here.
        if (indicatorModel.position == IndicatorPosition.Overlay && !indicatorModel.isAvailableByAny) return

        // The area falls back to the full drawing bounds when no area has this id.
        val area = state.drawingAreas.findById(indicatorId)
        val rect = area?.rect ?: state.drawingAreas.bounds
        // Falls back to the main area's range when this id has none of its own.
        val minMax = state.areaMinMax[indicatorId] ?: state.areaMinMax[AreaIds.MAIN] ?: return
        aj.indicatorModel = indicatorModel
        aj.scaler = state
        aj.indicatorMinMax = minMax

        // graphDataSet must be set before either branch, because barWidth is derived from its bar
        // count.
        val graphData = state.indicatorDataSets[indicatorId] ?: return
        aj.graphDataSet = graphData

        if (indicatorModel.isAvailableByAny) {
            // Returning to the available state frees any blurred layers, so a later unavailable
            // draw builds a fresh one.
            cachedLayer?.release()
            previousLayer?.release()

            cachedLayer = null
            previousLayer = null

            aj.canvas = canvas
            // bounds is reset from rect on every frame because drawComponents shrinks it in place,
            // by padding or to the lower 38.2%; without this reset the shrink would compound frame
            // after frame.
            aj.bounds.set(rect)

            val sp = state.spacing
            aj.spacing = sp
            // aj.barWidth is used as the x of the first bar, placing the last bar half a spacing
            // left of rect.right plus zoom. Example: right 1000, zoom 0, spacing 10 and 50 bars
            // give 1000 + 0 - 5 - 490 = 505, and the last bar lands at 505 + 49 * 10 = 995.
            aj.barWidth = rect.right + state.zoom - sp / 2 - sp * (aj.graphDataSet.bars.size - 1)

            // Saves the canvas and clips to the area; restoreToCount in finally removes the clip
            // even if a helper throws.
            val save = canvas.save()
            canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)
            try {
                drawComponents(state)
            } finally {
                canvas.restoreToCount(save)
            }
        } else {
            if (strokeWidth == null) strokeWidth = state.spacing

            // The layer is built only when none is cached. The lambda draws the same components as
            // the available branch, but onto layerCanvas and with the fixed strokeWidth spacing.
            if (cachedLayer == null) {
                cachedLayer =
                    blurProxy.drawBlurred(
                        canvas = canvas,
                        area = rect,
                        previous = previousLayer,
                    ) { layerCanvas ->
                        aj.canvas = layerCanvas
                        aj.bounds.set(rect)

                        val sp = strokeWidth ?: state.spacing
                        aj.spacing = sp
                        aj.barWidth = rect.right + state.zoom - sp / 2 - sp * (aj.graphDataSet.bars.size - 1)

                        drawComponents(state)
                    }
            }
            // Each frame paints the cached layer onto the real canvas, whether it was just built
            // or kept from an earlier frame.
            cachedLayer?.draw(canvas)
        }
    }

    /**
     * Both cachedLayer and previousLayer are released here and dropped, so the next unavailable
     * draw builds a new layer.
     */
    override fun clear() {
        cachedLayer?.release()
        previousLayer?.release()
        cachedLayer = null
        previousLayer = null
    }

    /**
     * Stores the value range in aj, chooses the scale and area, then draws each component in list
     * order, so later components paint over earlier ones. Separate indicators use a linear scale
     * on the area shrunk by the vertical padding. Other indicators use the chart's scale on the
     * full area, or only its lower part when an overlay oscillator is present.
     */
    private fun drawComponents(state: ChartState) {
        val indicatorMinMax = aj.indicatorMinMax
        val bounds = aj.bounds

        // aj.startX and aj.endX hold the indicator's min and max values, not x positions; valueToY
        // reads them as the value range.
        aj.endX = indicatorMinMax.max
        aj.startX = aj.indicatorMinMax.min

        val isSeparate = aj.indicatorModel.isSeparate
        if (isSeparate) {
            aj.scaleType = ChartScale.Linear

            val top = bounds.top
            val paddingVertical = sizeConverter.indicatorPaddingVertical
            val startY = top + paddingVertical
            val endY = bounds.bottom - paddingVertical
            val startX = bounds.left
            val endX = bounds.right

            // Example: bounds from y 0 to 400 with padding 8 give an area from 8 to 392, so values
            // map into a 384-pixel band.
            areaBounds.set(startX, startY, endX, endY)
            bounds.set(areaBounds)

            aj.indicatorModel.components
                .forEach {
                    when (it) {
                        is IndicatorPoints -> drawPoints(aj.canvas, it, aj)
                        is IndicatorLevel -> drawLevel(aj.canvas, it, aj)
                        is IndicatorBand -> drawBand(aj.canvas, it, aj)
                        is IndicatorChannel -> drawChannel(aj.canvas, it, aj)
                        is IndicatorCloud -> drawCloud(aj.canvas, it, aj)
                        is IndicatorOscillator -> {
                            // Separate oscillator: each bar runs from the zero line to its value,
                            // above or below depending on the sign.
                            val c = aj.canvas
                            val ih = it
                            val top = bounds.top
                            val areaHeight = bounds.height()

                            // Bar width is three fifths of the spacing with a floor of one pixel;
                            // spacing 10 gives width 6 and half width 3, and spacing 1 gives 0.6,
                            // which is raised to 1.
                            var width = aj.spacing * 3 / 5
                            if (width < 1f) width = 1f
                            val halfW = width / 2

                            // y of the zero value, the base of every bar
                            val zeroY =
                                ChartScale.Linear.valueToY(
                                    0.0,
                                    aj.startX,
                                    aj.endX,
                                    areaHeight,
                                    top,
                                    aj.scaler.maxPrice,
                                )

                            // Colours for rising and falling bars, each with the alpha taken from
                            // its alphaPercent.
                            val upStyle = ih.upBackground
                            val downStyle = ih.downBackground
                            val fPos = adjustAlpha(upStyle.style.color.value, alphaPercentToAlpha(upStyle.style.alphaPercent))
                            val fNeg = adjustAlpha(downStyle.style.color.value, alphaPercentToAlpha(downStyle.style.alphaPercent))

                            // startX begins at the first bar's x and moves one spacing per bar,
                            // even when a bar has no value, so later bars stay aligned.
                            var startX = aj.barWidth
                            // prevIValue starts at 0.0, so in Relative mode the first bar with a
                            // value is compared with zero; it only changes on bars that have a
                            // value, so a gap compares with the last value seen.
                            var prevIValue = 0.0
                            aj.graphDataSet.items().forEach { bar ->
                                val value = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(ih.id)
                                if (value != null) {
                                    // Candle colours by the bar's close against its open, Value by
                                    // the sign of the indicator value, and Relative by whether the
                                    // value rose from prevIValue.
                                    val fColor =
                                        when (ih.fillType) {
                                            OscillatorType.Candle -> if (bar.close > bar.open) fPos else fNeg
                                            OscillatorType.Value -> if (value >= 0) fPos else fNeg
                                            OscillatorType.Relative -> if (value > prevIValue) fPos else fNeg
                                        }

                                    fillPaint.color = fColor

                                    // With isAbsoluteValue, negative values are drawn on the
                                    // positive side at their magnitude, while the colour chosen
                                    // above still used the signed value.
                                    val iV = if (ih.isAbsoluteValue) abs(value) else value
                                    val valueY =
                                        ChartScale.Linear.valueToY(
                                            iV,
                                            aj.indicatorMinMax.min,
                                            aj.indicatorMinMax.max,
                                            areaHeight,
                                            top,
                                            aj.scaler.maxPrice,
                                        )

                                    val left = startX - halfW
                                    val right = startX + halfW

                                    val diff = valueY - zeroY

                                    // Bars within one pixel of zero become a horizontal line at
                                    // the midpoint so they stay visible. Example: valueY 100.6 and
                                    // zeroY 100 give diff 0.6 and a line at y 100.3.
                                    if (abs(diff) > 1f) {
                                        // The smaller y is always passed as the rectangle's top.
                                        if (valueY < zeroY) {
                                            c.drawRect(left, valueY, right, zeroY, fillPaint)
                                        } else {
                                            c.drawRect(left, zeroY, right, valueY, fillPaint)
                                        }
                                    } else {
                                        val y = valueY - diff / 2
                                        c.drawLine(left, y, right, y, fillPaint)
                                    }

                                    // Stores the signed value, not iV, for the next Relative
                                    // comparison.
                                    prevIValue = value
                                }
                                startX += aj.spacing
                            }
                        }
                    }
                }
        } else {
            // Non-separate indicators take state.chartScale instead of Linear and keep the
            // unpadded area.
            aj.scaleType = state.chartScale

            if (aj.indicatorModel.hasOverlayOscillator) {
                // An overlay oscillator gets only the bottom 38.2% of the area; for example,
                // bottom 600 and height 500 give top 600 - 191 = 409. Because bounds is shared,
                // every later component of this indicator also maps into this smaller area.
                bounds.top = bounds.bottom - bounds.height() * 0.382f
            }

            aj.indicatorModel.components
                .forEach {
                    when (it) {
                        is IndicatorPoints -> drawPoints(aj.canvas, it, aj)
                        is IndicatorLevel -> drawLevel(aj.canvas, it, aj)
                        is IndicatorBand -> drawBand(aj.canvas, it, aj)
                        is IndicatorChannel -> drawChannel(aj.canvas, it, aj)
                        is IndicatorCloud -> drawCloud(aj.canvas, it, aj)
                        is IndicatorOscillator -> {
                            // Overlay oscillator bars all rise from the area's bottom edge, and
                            // each bar's height comes from its absolute value.
                            val c = aj.canvas
                            val ih = it
                            val top = bounds.top
                            val areaHeight = bounds.height()

                            var width = aj.spacing * 3 / 5
                            if (width < 1f) width = 1f
                            val halfW = width / 2

                            val upStyle = ih.upBackground
                            val downStyle = ih.downBackground
                            val fPos = adjustAlpha(upStyle.style.color.value, alphaPercentToAlpha(upStyle.style.alphaPercent))
                            val fNeg = adjustAlpha(downStyle.style.color.value, alphaPercentToAlpha(downStyle.style.alphaPercent))

                            var startX = aj.barWidth
                            var prevIValue = 0.0
                            aj.graphDataSet.items().forEach { bar ->
                                val value = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(ih.id)
                                if (value != null) {
                                    val fColor =
                                        when (ih.fillType) {
                                            OscillatorType.Candle -> if (bar.close > bar.open) fPos else fNeg
                                            OscillatorType.Value -> if (value >= 0) fPos else fNeg
                                            OscillatorType.Relative -> if (value > prevIValue) fPos else fNeg
                                        }

                                    fillPaint.color = fColor

                                    val left = startX - halfW
                                    val right = startX + halfW

                                    // The magnitude is mapped on a range from 0 to the indicator
                                    // max, so the sign only affects the colour.
                                    val iV = abs(value)
                                    val topY =
                                        ChartScale.Linear.valueToY(
                                            iV,
                                            0.0,
                                            aj.indicatorMinMax.max,
                                            areaHeight,
                                            top,
                                            aj.scaler.maxPrice,
                                        )
                                    // bottomY is the bottom edge of the possibly shrunk area.
                                    val bottomY = top + areaHeight

                                    c.drawRect(left, topY, right, bottomY, fillPaint)

                                    prevIValue = value
                                }
                                startX += aj.spacing
                            }
                        }
                    }
                }
        }
    }

    /**
     * Draws one point series in the style's type: a line broken at missing values, a cross per
     * value, or a filled circle per value. Each bar's value is looked up by the model's
     * stringForSubscribe and ih.pointsId, and x starts at aj.barWidth and moves one spacing per
     * bar.
     */
    private fun drawPoints(
        canvas: Canvas,
        ih: IndicatorPoints,
        aj: IndicatorDrawState,
    ) {
        // The path is a field, so it is cleared of the previous call's segments.
        pointsPath.reset()

        val style = ih.style
        pointPaint.color = style.color.value
        pointPaint.strokeWidth = sizeConverter.getLineWidth(style.width)
        when (style.type) {
            PointType.Line -> {
                var x = aj.barWidth
                var isStarted = false
                val path = pointsPath

                var markerX: Float? = null
                var markerY: Float? = null

                aj.graphDataSet.items().forEach { bar ->
                    val isCurrentCandle = bar.openTime == aj.scaler.previousBar?.openTime
                    val value = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(ih.pointsId)
                    val valueY = valueToY(value, aj)
                    if (valueY != null) {
                        // Only separate indicators record the marker at the matching bar; overlay
                        // ones never do.
                        if (isCurrentCandle && aj.indicatorModel.isSeparate) {
                            markerX = x
                            markerY = valueY
                        }

                        if (isStarted) {
                            path.lineTo(x, valueY)
                        } else {
                            path.moveTo(x, valueY)
                            isStarted = true
                        }
                    } else {
                        // A missing value ends the current segment: it is drawn and the path is
                        // reset, so the line shows a gap instead of bridging the missing bars.
                        if (isStarted) {
                            canvas.drawPath(path, pointPaint)
                            path.reset()
                            isStarted = false
                        }
                    }
                    x += aj.spacing
                }

                // Draws the final segment, or nothing visible if the series ended on a gap and the
                // path is empty.
                canvas.drawPath(path, pointPaint)

                // The marker is drawn last so it sits over the line.
                markerX?.let { x ->
                    markerY?.let { y ->
                        canvas.drawCircle(x, y, 3f, markerPaint)
                    }
                }
            }

            PointType.Cross -> {
                var x = aj.barWidth
                // Each cross is three stroke widths wide; stroke width 2 gives arms from x - 3 to
                // x + 3.
                val w = pointPaint.strokeWidth * 3

                var markerX: Float? = null
                var markerY: Float? = null

                aj.graphDataSet.items().forEach { bar ->
                    val isCurrentCandle = bar.openTime == aj.scaler.previousBar?.openTime
                    val value = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(ih.pointsId)
                    val valueY = valueToY(value, aj)
                    if (valueY != null) {
                        if (isCurrentCandle && aj.indicatorModel.isSeparate) {
                            markerX = x
                            markerY = valueY
                        }
                        val halfW = w / 2

                        canvas.drawLine(x - halfW, valueY, x + halfW, valueY, pointPaint)
                        canvas.drawLine(x, valueY - halfW, x, valueY + halfW, pointPaint)
                    }
                    x += aj.spacing
                }

                markerX?.let { x ->
                    markerY?.let { y ->
                        canvas.drawCircle(x, y, 3f, markerPaint)
                    }
                }
            }

            PointType.Circle -> {
                var x = aj.barWidth
                val w = pointPaint.strokeWidth
                // Circle radius is 1.5 stroke widths, so width 2 gives radius 3.
                val r = w * 1.5f

                // pointPaint is shared, so its style is switched to FILL only for this case and
                // restored to STROKE at the end.
                pointPaint.style = Paint.Style.FILL

                var markerX: Float? = null
                var markerY: Float? = null

                aj.graphDataSet.items().forEach { bar ->
                    val isCurrentCandle = bar.openTime == aj.scaler.previousBar?.openTime
                    val value = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(ih.pointsId)
                    val valueY = valueToY(value, aj)
                    if (valueY != null) {
                        if (isCurrentCandle && aj.indicatorModel.isSeparate) {
                            markerX = x
                            markerY = valueY
                        }

                        canvas.drawCircle(x, valueY, r, pointPaint)
                    }
                    x += aj.spacing
                }

                markerX?.let { x ->
                    markerY?.let { y ->
                        canvas.drawCircle(x, y, 3f, markerPaint)
                    }
                }

                pointPaint.style = Paint.Style.STROKE
            }
        }
    }

    /**
     * Draws a single horizontal line across the area at ih.value; nothing is drawn when the value
     * is null or NaN.
     */
    private fun drawLevel(
        canvas: Canvas,
        ih: IndicatorLevel,
        aj: IndicatorDrawState,
    ) {
        val bounds = aj.bounds
        val left = bounds.left
        val right = bounds.right

        val style = ih.style
        val valueY = valueToY(ih.value, aj)
        if (valueY != null) {
            linePaint.strokeWidth = sizeConverter.getLineWidth(style.width)
            // Width and line type are applied on every call because linePaint is shared, and the
            // previous component may have set different ones.
            linePaint.setLineType(sizeConverter, style.type, style.width)
            linePaint.color = style.color.value

            canvas.drawLine(left, valueY, right, valueY, linePaint)
        }
    }

    /**
     * Fills the rectangle between two fixed levels and then strokes each level line over the fill;
     * if either level has no y, neither the fill nor the lines are drawn.
     */
    private fun drawBand(
        canvas: Canvas,
        ih: IndicatorBand,
        aj: IndicatorDrawState,
    ) {
        val bounds = aj.bounds
        val left = bounds.left
        val right = bounds.right

        val topLevel = ih.topLevel
        val topValueY = valueToY(topLevel.value, aj)
        val bottomLevel = ih.bottomLevel
        val bottomValueY = valueToY(bottomLevel.value, aj)

        if (topValueY != null && bottomValueY != null) {
            fillPaint.color =
                adjustAlpha(ih.background.style.color.value, alphaPercentToAlpha(ih.background.style.alphaPercent))
            canvas.drawRect(left, topValueY, right, bottomValueY, fillPaint)

            val topStyle = topLevel.style
            val bottomStyle = bottomLevel.style
            linePaint.strokeWidth = sizeConverter.getLineWidth(topStyle.width)
            linePaint.setLineType(sizeConverter, topStyle.type, topStyle.width)
            linePaint.color = topStyle.color.value
            canvas.drawLine(left, topValueY, right, topValueY, linePaint)

            linePaint.strokeWidth = sizeConverter.getLineWidth(bottomStyle.width)
            linePaint.setLineType(sizeConverter, bottomStyle.type, bottomStyle.width)
            linePaint.color = bottomStyle.color.value

            canvas.drawLine(left, bottomValueY, right, bottomValueY, linePaint)
        }
    }

    /**
     * Builds the top and bottom lines over all bars, strokes them, fills the closed shape between
     * them, and marks the matching bar on separate indicators. Unlike drawPoints, a missing value
     * does not break a line; the next bar with a value is joined to the last one.
     */
    private fun drawChannel(
        canvas: Canvas,
        ih: IndicatorChannel,
        aj: IndicatorDrawState,
    ) {
        val bottomPointsStyle = ih.bottomPoints
        val topPointsStyle = ih.topPoints

        primaryPath.reset()
        secondaryPath.reset()
        channelPoints.clear()

        var startX = aj.barWidth
        var isStartedTop = false
        var isStartedBottom = false

        var markerX: Float? = null
        var markerTopY: Float? = null
        var markerBottomY: Float? = null

        aj.graphDataSet.items().forEach { bar ->
            val isCurrentCandle = bar.openTime == aj.scaler.previousBar?.openTime
            val iValueTop = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(topPointsStyle.pointsId)
            val iValueBottom = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(bottomPointsStyle.pointsId)

            val valueTopY = valueToY(iValueTop, aj)
            val valueBottomY = valueToY(iValueBottom, aj)

            // The marker x is taken even when one or both values are null; each circle is later
            // drawn only for a non-null y.
            if (isCurrentCandle && aj.indicatorModel.isSeparate) {
                markerX = startX
                markerTopY = valueTopY
                markerBottomY = valueBottomY
            }

            if (valueTopY != null) {
                if (isStartedTop) {
                    primaryPath.lineTo(startX, valueTopY)
                } else {
                    primaryPath.moveTo(startX, valueTopY)
                    isStartedTop = true
                }
            }

            if (valueBottomY != null) {
                if (isStartedBottom) {
                    secondaryPath.lineTo(startX, valueBottomY)
                } else {
                    secondaryPath.moveTo(startX, valueBottomY)
                    isStartedBottom = true
                }
                // Prepending leaves the bottom points ordered from right to left, ready to be
                // appended after the top line to close the outline.
                channelPoints.add(0, startX to valueBottomY)
            }

            startX += aj.spacing
        }

        // Clears any dash effect left by setLineType from a level or band drawn earlier.
        linePaint.pathEffect = null
        linePaint.color = topPointsStyle.style.color.value
        linePaint.strokeWidth = sizeConverter.getLineWidth(topPointsStyle.style.width)
        canvas.drawPath(primaryPath, linePaint)

        linePaint.color = bottomPointsStyle.style.color.value
        linePaint.strokeWidth = sizeConverter.getLineWidth(bottomPointsStyle.style.width)
        canvas.drawPath(secondaryPath, linePaint)

        fillPaint.color =
            adjustAlpha(
                ih.background.style.color.value,
                alphaPercentToAlpha(ih.background.style.alphaPercent),
            )

        // Example: top points (0,10), (10,12) and bottom points (0,30), (10,28) give the outline
        // (0,10), (10,12), (10,28), (0,30), which the fill closes back to the start.
        channelFillPath.set(primaryPath)
        channelPoints.forEach { channelFillPath.lineTo(it.first, it.second) }

        // The fill is drawn after both lines, so a translucent background also tints the lines.
        canvas.drawPath(
            channelFillPath,
            fillPaint,
        )

        markerX?.let { x ->
            markerTopY?.let { y ->
                canvas.drawCircle(x, y, 3f, markerPaint)
            }

            markerBottomY?.let { y ->
                canvas.drawCircle(x, y, 3f, markerPaint)
            }
        }
    }

    /**
     * Fills the space between two lines in one of two colours depending on which line is higher on
     * screen, then strokes both lines and marks the matching bar. Only bars where both values
     * exist add to the cloud regions, and lastX records the last such bar so the regions close
     * there.
     */
    private fun drawCloud(
        canvas: Canvas,
        ih: IndicatorCloud,
        aj: IndicatorDrawState,
    ) {
        val bottomPointsStyle = ih.bottomPoints
        val topPointsStyle = ih.topPoints

        primaryPath.reset()
        secondaryPath.reset()

        // A: bottom -> top (bg)
        cloudPathA.reset()
        cloudPathC.reset()
        // B: top -> bottom (bg)
        cloudPathB.reset()
        cloudPathD.reset()
        cloudClipPath.reset()
        scratchPath.reset()

        val bounds = aj.bounds
        val top = bounds.top
        val bottom = bounds.bottom

        var startX = aj.barWidth
        var isStartedTop = false
        var isStartedBottom = false
        // isStartedA guards all four cloud paths, which start together at the first bar that has
        // both values.
        var isStartedA = false

        var lastX = startX

        var markerX: Float? = null
        var markerTopY: Float? = null
        var markerBottomY: Float? = null

        aj.graphDataSet.items().forEach { bar ->
            val isCurrentCandle = bar.openTime == aj.scaler.previousBar?.openTime
            val iValueTop = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(topPointsStyle.pointsId)
            val iValueBottom = bar.indicators?.get(aj.indicatorModel.stringForSubscribe)?.get(bottomPointsStyle.pointsId)

            val valueTopY = valueToY(iValueTop, aj)
            val valueBottomY = valueToY(iValueBottom, aj)

            if (isCurrentCandle && aj.indicatorModel.isSeparate) {
                markerX = startX
                markerTopY = valueTopY
                markerBottomY = valueBottomY
            }

            if (valueTopY != null) {
                if (isStartedTop) {
                    primaryPath.lineTo(startX, valueTopY)
                } else {
                    primaryPath.moveTo(startX, valueTopY)
                    isStartedTop = true
                }
            }

            if (valueBottomY != null) {
                if (isStartedBottom) {
                    secondaryPath.lineTo(startX, valueBottomY)
                } else {
                    secondaryPath.moveTo(startX, valueBottomY)
                    isStartedBottom = true
                }
            }

            // Each region runs along one line and is closed against an edge: A along the top line
            // down to the bottom edge, B along the top line up to the top edge, C along the bottom
            // line up to the top edge, and D along the bottom line down to the bottom edge.
            if (valueTopY != null && valueBottomY != null) {
                if (isStartedA) {
                    cloudPathA.lineTo(startX, valueTopY)
                    cloudPathB.lineTo(startX, valueTopY)
                    cloudPathC.lineTo(startX, valueBottomY)
                    cloudPathD.lineTo(startX, valueBottomY)
                } else {
                    cloudPathA.moveTo(startX, bottom)
                    cloudPathA.lineTo(startX, valueTopY)

                    cloudPathB.moveTo(startX, top)
                    cloudPathB.lineTo(startX, valueTopY)

                    cloudPathC.moveTo(startX, top)
                    cloudPathC.lineTo(startX, valueBottomY)

                    cloudPathD.moveTo(startX, bottom)
                    cloudPathD.lineTo(startX, valueBottomY)

                    isStartedA = true
                }

                lastX = startX
            }

            startX += aj.spacing
        }

        cloudPathA.lineTo(lastX, bottom)
        cloudPathA.close()

        cloudPathC.lineTo(lastX, top)
        cloudPathC.close()

        // A intersected with C is the space below the top line and above the bottom line on
        // screen, so it is non-empty only where the top series has the smaller y. Example: top y
        // 100 and bottom y 150 at one x give A from 100 down and C down to 150, so the band from
        // 100 to 150 gets topBackground.
        cloudClipPath.set(cloudPathA)
        cloudClipPath.op(cloudPathC, Path.Op.INTERSECT)

        fillPaint.color =
            adjustAlpha(
                ih.topBackground.style.color.value,
                alphaPercentToAlpha(ih.topBackground.style.alphaPercent),
            )

        canvas.drawPath(cloudClipPath, fillPaint)

        scratchPath.reset()

        cloudPathB.lineTo(lastX, top)
        cloudPathB.close()

        cloudPathD.lineTo(lastX, bottom)
        cloudPathD.close()

        // B intersected with D is the space above the top line and below the bottom line, so it is
        // non-empty only where the bottom series has the smaller y, and it is filled with
        // bottomBackground.
        cloudClipPath.set(cloudPathB)
        cloudClipPath.op(cloudPathD, Path.Op.INTERSECT)

        fillPaint.color =
            adjustAlpha(
                ih.bottomBackground.style.color.value,
                alphaPercentToAlpha(ih.bottomBackground.style.alphaPercent),
            )

        canvas.drawPath(cloudClipPath, fillPaint)

        // Both lines are stroked after the fills so they stay visible over the cloud.
        linePaint.pathEffect = null
        linePaint.color = topPointsStyle.style.color.value
        linePaint.strokeWidth = sizeConverter.getLineWidth(topPointsStyle.style.width)
        canvas.drawPath(primaryPath, linePaint)

        linePaint.color = bottomPointsStyle.style.color.value
        linePaint.strokeWidth = sizeConverter.getLineWidth(bottomPointsStyle.style.width)
        canvas.drawPath(secondaryPath, linePaint)

        markerX?.let { x ->
            markerTopY?.let { y ->
                canvas.drawCircle(x, y, 3f, markerPaint)
            }

            markerBottomY?.let { y ->
                canvas.drawCircle(x, y, 3f, markerPaint)
            }
        }
    }

    /**
     * Moves the cached layer to previousLayer instead of releasing it, so the next unavailable
     * draw rebuilds the layer and hands the old one to drawBlurred; with no cached layer, nothing
     * changes.
     */
    override fun invalidate() {
        cachedLayer?.let {
            previousLayer = it
            cachedLayer = null
        }
    }

    companion object {
        /**
         * Maps a value to y with aj.scaleType, over the range aj.startX to aj.endX, inside the
         * current aj.bounds. Null and NaN map to null, which every caller treats as no point.
         * Because it reads bounds and scaleType, it must run after drawComponents has set them for
         * the frame.
         */
        fun valueToY(
            value: Double?,
            aj: IndicatorDrawState,
        ): Float? =
            when {
                value == null || value.isNaN() -> null
                else -> {
                    val scaleType = aj.scaleType
                    val areaBounds = aj.bounds

                    scaleType.valueToY(
                        value,
                        aj.startX,
                        aj.endX,
                        areaBounds.height(),
                        areaBounds.top,
                        aj.scaler.maxPrice,
                    )
                }
            }

        /**
         * Separate indicators get a linear scale, a padded area and the current-bar marker.
         */
        private val IndicatorModel.isSeparate: Boolean
            get() = position == IndicatorPosition.Separate
    }
}
