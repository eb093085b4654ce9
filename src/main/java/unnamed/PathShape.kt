/*
 * Keeps a multi-point line shape on a chart. Each point pairs a data coordinate (time, timeline
 * index, price) with a screen position that draw recomputes every frame. isVisibleAt sets the
 * shared target field to a vertex, a segment or nothing, and updateGeometry, draw and
 * getAdjacentPoints all branch on that target, so a hit test must run before a drag. While a
 * vertex is targeted, a drag moves only that point; otherwise the whole path shifts by timeline
 * indices and by pixels converted back to prices. toShapeData writes out only time and price, and
 * update rebuilds the indices from the times.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.containsY
import com.zalveria.android.util.extensions.drawCentered
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// Shape drawn as a polyline through its points, with optional caps at both ends
open class PathShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    owner: CursorLineShape?,
    coordinates: List<ChartPoint>,
) : ShapeRenderer(areaId, shapeData, r, owner), ChartShape {

    /**
     * One entry per coordinate, in path order. The list is filled in init and never resized
     * afterwards, so its size is fixed by the constructor argument.
     */
    private val points = mutableListOf<MapPoint>()

    /** Path shapes derive their color from the first style, or use a random color when absent */
    protected val color: Color = shapeData.lineStyles.getOrNull(0)?.color ?: randomColor()

    /**
     * Current interaction target: a MapPoint from this list when a vertex is selected,
     * SegmentTarget when the line itself is touched, NoneTarget otherwise. isComplete,
     * updateGeometry, draw and getAdjacentPoints all branch on it.
     */
    private var target: MapElement = NoneTarget

    /**
     * Missing caps fall back to Plain, which drawCap treats as drawing nothing.
     */
    private val startCap = shapeData.startCap ?: LineCap.Plain
    private val endCap = shapeData.endCap ?: LineCap.Plain

    final override val isDeletable = true
    final override val isCopyable: Boolean get() = false
    override val isSelectable: Boolean get() = false
    final override val isLockable = true
    final override val isAutoPlaced = true

    /**
     * Upper bound returned by getMaxToPlace; subclasses can override that method to use another
     * limit.
     */
    private val maxPoints = 100

    // Initialization

    init {
        // Width and line type come from the first line style, as the color does, with defaults
        // when there is none.
        val width = shapeData.lineStyles.getOrNull(0)?.width ?: Width.DEFAULT
        val lineType = shapeData.lineStyles.getOrNull(0)?.lineType ?: LineType.DEFAULT
        setStrokeStyle(color, width, lineType, 100)
        applyHighlight(color, Paint.Style.STROKE)
        applyTitle(shapeData.title, color = color.value)
        // Screen positions are filled in when the shape is drawn
        coordinates.forEachIndexed { _, coordinate ->
            points.add(MapPoint(PointF(0f, 0f), coordinate))
        }
    }

    /**
     * Property initializers run in declaration order, so these buffers are built after the init
     * block has filled points. The constructor therefore needs at least two coordinates, or
     * points[1] throws. Both arrays are reused by getAdjacentPoints.
     */
    private val neighborBuffer = Array(2) { points[it].coordinate }
    private val edgeBuffer = arrayOf(points[0].coordinate)

    /**
     * A placement counts as complete only while a vertex is targeted, which init sets and reset
     * clears.
     */
    final override fun isComplete(): Boolean = target is MapPoint

    final override fun isMaxPointsReached(): Boolean = points.size >= getMaxToPlace()

    final override fun isMinPointsReached(): Boolean = points.size <= 2

    // Geometry & placement

    /** True when both ends of the path lie after the first timeline entry and the path's time range
     *  overlaps the time range between the given timeline indices.
     *  Returns false while any point has no timeline index yet.
     */
    final override fun hitTest(
        startIndex: Int,
        endIndex: Int,
        timeline: List<Number>,
    ): Boolean {
        // An empty timeline cannot be indexed below, so nothing is hit.
        if (timeline.isEmpty()) return false
        // An index of -1 marks a point whose time has not yet been mapped by update.
        val dataIsLoaded = points.none { it.coordinate.index == -1 }
        if (!dataIsLoaded) return false
        // startIndex and endIndex must be valid timeline positions. Example: timeline 100, 200,
        // 300, 400 with indices 1 and 2 gives 200..300; a path spanning 250..500 starts inside
        // that range and lies past 100 at both ends, so it is hit.
        val localRange = LongTimeRange(timeline[startIndex].toLong(), timeline[endIndex].toLong())
        val pathXStart = points.minBy { it.coordinate.time }.coordinate.time
        val pathXEnd = points.maxBy { it.coordinate.time }.coordinate.time
        val pathRange = LongTimeRange(pathXStart, pathXEnd)
        val allPointsAfterViewport =
            pathXStart > timeline[0].toLong() && pathXEnd > timeline[0].toLong()
        // Checking both directions covers partial overlap as well as either range enclosing the
        // other.
        val pathOverlapsBuildingTimeRange =
            (pathRange.start in localRange.start..localRange.end) ||
                    (pathRange.end in localRange.start..localRange.end)
        val buildingTimeRangeOverlapsPath =
            (localRange.start in pathRange.start..pathRange.end) ||
                    (localRange.end in pathRange.start..pathRange.end)
        return allPointsAfterViewport &&
                (pathOverlapsBuildingTimeRange || buildingTimeRangeOverlapsPath)
    }

    /**
     Places the first two points at the reference point and targets the second one.
     **/
    final override fun init(
        longTime: Long,
        index: Int,
        price: Double,
        shapeLength: Double,
        ratio: Double,
        area: RectF,
        chartScale: ChartScale,
        zoomConstant: Double,
        scrollX: Float,
        timeframe: Timeframe,
    ) {
        // Both first points start at the same reference, so the path has zero length until the
        // second point, made the target, is dragged away.
        points[0].coordinate.time = longTime
        points[0].coordinate.index = index
        points[0].coordinate.price = price
        points[1].coordinate.time = longTime
        points[1].coordinate.index = index
        points[1].coordinate.price = price
        target = points[1]
    }

    final override fun update(initializer: (Long) -> Number) {
        // Converts each stored time to a timeline index through the caller's mapping; hitTest and
        // draw rely on these indices.
        points.forEach { it.coordinate.index = initializer(it.coordinate.time).toInt() }
    }

    final override fun updateGeometry(
        s: ChartState,
        diffYPrice: Double,
        diffYPx: Float,
        diffXIndex: Int
    ) {
        // A missing area, rectangle or price range leaves the shape unchanged.
        val area = s.drawingAreas.findById(areaId) ?: return
        val rect = area.rect ?: return
        val (min, max) = s.areaMinMax[areaId] ?: return
        val maxPrice = s.maxPrice

        // With a vertex targeted, only that point moves. Its index shifts by diffXIndex unless the
        // result falls outside the timeline, and diffYPrice is taken as the new absolute price,
        // not as a delta.
        if (target is MapPoint) {
            val element = target as MapPoint
            val coord = element.coordinate
            val innerCoord = coord.index
            val innerNewCoord = innerCoord + diffXIndex
            if (innerNewCoord < s.timeline.size && innerNewCoord >= 0) {
                coord.index = innerNewCoord
                coord.time = s.timeline[innerNewCoord].toLong()
            }
            coord.price = diffYPrice
            return
        }

        // Indicator areas use the same vertical padding as draw, so prices map to the same pixels
        // here as on screen.
        val isMainArea = areaId == AreaIds.MAIN_AREA

        if (isMainArea) {
            val top = rect.top
            val height = rect.height()
            points.forEach {
                val coordinate = it.coordinate
                val point = it.point

                // Each point is clamped on its own: with timeline size 100 and diffXIndex 3, a
                // point at index 98 stays put while one at 50 moves to 53, so the path can change
                // shape at the edge.
                if (diffXIndex != 0) {
                    val innerNewCoord = coordinate.index + diffXIndex
                    if (innerNewCoord < s.timeline.size && innerNewCoord >= 0) {
                        coordinate.index = innerNewCoord
                        coordinate.time = s.timeline[innerNewCoord].toLong()
                    }
                }

                point.y = s.chartScale.priceToY(
                    coordinate.price,
                    min,
                    max,
                    height,
                    top,
                    maxPrice
                )
                point.y =
                    s.chartScale.priceToY(coordinate.price, min, max, height, top, maxPrice)
                // The vertical shift goes through pixels: the price is mapped to y, moved by
                // diffYPx and mapped back, so the same drag moves every point the same screen
                // distance.
                coordinate.price =
                    s.chartScale.yToPrice(point.y - diffYPx, min, max, height, top, maxPrice)
            }
        } else {
            val top = rect.top + settings.indicatorPaddingVertical
            val height = rect.height() - 2 * settings.indicatorPaddingVertical

            // In indicator areas the horizontal shift is applied before the bounds check below, so
            // it still happens when the vertical shift is refused.
            points.forEach {
                val coordinate = it.coordinate

                if (diffXIndex != 0) {
                    val innerNewCoordinate = coordinate.index + diffXIndex
                    if (innerNewCoordinate < s.timeline.size && innerNewCoordinate >= 0) {
                        coordinate.index = innerNewCoordinate
                        coordinate.time = s.timeline[innerNewCoordinate].toLong()
                    }
                }
            }

            // Checks if any of the potential new coordinates would fall above or below
            // the indicator area
            for (it in points) {
                val coordinate = it.coordinate
                val point = it.point

                // A point already outside the area lets the shift go on;
                // a point that the shift would move outside stops it
                point.y = s.chartScale.priceToY(
                    coordinate.price,
                    min,
                    max,
                    height,
                    top,
                    maxPrice
                )
                // A point that already lies outside the area is skipped, and the later points are
                // still checked.
                if (!rect.containsY(point.y)) continue
                if (rect.containsY(point.y - diffYPx)) continue
                // A point inside the area would leave it, so the vertical shift is dropped for the
                // whole path.
                return
            }

            points.forEach {
                val coordinate = it.coordinate
                val point = it.point

                point.y = s.chartScale.priceToY(
                    coordinate.price,
                    min,
                    max,
                    height,
                    top,
                    maxPrice
                )
                // Reached only when no point inside the area would be pushed out of it.
                coordinate.price =
                    s.chartScale.yToPrice(point.y - diffYPx, min, max, height, top, maxPrice)
            }
        }
    }

    /**
     * Gives the coordinate being dragged, or null when no vertex is targeted.
     */
    final override fun createCoordinateMapper(): ChartPoint? =
        (target as? MapPoint)?.coordinate

    final override fun reset() {
        target = NoneTarget
    }

    open fun getMaxToPlace(): Int = maxPoints

    // Touch & hit testing

    final override fun isVisibleAt(
        x: Float,
        y: Float,
        timeframe: Timeframe
    ): Boolean {
        // Besides returning the answer, this call sets target, which later drags and drawing
        // depend on.
        if (!visible) return false
        if (timeframe !in timeframes) return false
        val pt = points.find { mapPoint ->
            abs(mapPoint.point.x - x) < settings.lineTouchLimit &&
                    abs(mapPoint.point.y - y) < settings.lineTouchLimit
        }
        if (pt != null) {
            // A vertex becomes the target only while the shape is already in changed state;
            // otherwise touching a vertex selects the whole line.
            target = if (changed) pt else SegmentTarget
            return true
        }
        // Each segment is first rejected cheaply by its bounding box grown by the touch limit,
        // then tested by distance to the line through its ends; the box check stops the unbounded
        // line from matching touches far beyond the segment.
        for (i in 0..points.size - 2) {
            val a = points[i].point
            val b = points[i + 1].point
            // Check if point is within rectangle between A and B
            if (max(a.x, b.x) < x - settings.lineTouchLimit ||
                min(a.x, b.x) > x + settings.lineTouchLimit ||
                max(a.y, b.y) < y - settings.lineTouchLimit ||
                min(a.y, b.y) > y + settings.lineTouchLimit
            ) continue
            // Calculate distance between touched point and the line through A and B
            val distance = pointLineDistance(x, y, a.x, a.y, b.x, b.y)
            if (distance < settings.lineTouchLimit) {
                target = SegmentTarget
                return true
            }
        }
        target = NoneTarget
        return false
    }

    // Drawing

    fun drawCap(canvas: Canvas, cap: LineCap, tip: CapPosition) {
        var angle: Double
        var capCoordinate: Float
        var capcoordinate: Float
        var otherCoordinate: Float
        // The tip and its neighbouring point fix the angle and coordinates; the end cap uses the
        // last two points, so at least two points are needed.
        when (tip) {
            CapPosition.START -> {
                val P0 = points[0].point
                val P1 = points[1].point
                angle = Math.toDegrees(angleBetween(P0.x, P0.y, P1.x, P1.y))
                capCoordinate = P0.x
                capcoordinate = P0.y
                otherCoordinate = P1.x
            }

            CapPosition.END -> {
                val Pn = points[points.lastIndex].point
                val Pn_1 = points[points.lastIndex - 1].point
                angle = Math.toDegrees(angleBetween(Pn.x, Pn.y, Pn_1.x, Pn_1.y))
                capCoordinate = Pn.x
                capcoordinate = Pn.y
                otherCoordinate = Pn_1.x
            }
        }
        when (cap) {
            LineCap.Plain -> return
            LineCap.Arrow -> {
                val save = canvas.save()
                canvas.rotate(angle.toFloat(), capCoordinate, capcoordinate)
                // Back corner x of the arrowhead, one arrow width from the tip toward the
                // neighbour: tip x 200, neighbour x 100 and width 10 give 190, with wings at y
                // minus 5 and y plus 5.
                val cap = capCoordinate -
                        (if (capCoordinate > otherCoordinate) settings.arrowLineWidth
                        else -settings.arrowLineWidth)
                // Reset equals clearing the path, otherwise 2 lines are drawn
                linePath.reset()
                linePath.moveTo(cap, capcoordinate - settings.arrowLineWidth / 2f)
                linePath.lineTo(capCoordinate, capcoordinate)
                linePath.lineTo(cap, capcoordinate + settings.arrowLineWidth / 2f)
                strokePaint.apply {
                    // The dash effect is removed while the arrowhead is stroked so the head stays
                    // solid on dashed lines, then restored for later drawing.
                    val dashInterval = pathEffect
                    pathEffect = null
                    canvas.drawPath(linePath, strokePaint)
                    pathEffect = dashInterval
                }
                canvas.restoreToCount(save)
            }

            LineCap.Ray -> {
                // Ray caps are not drawn for this shape; only an error is logged.
                Logger.e("Unexpected Ray cap for PathShape")
            }
        }
    }

    /**
     * Subclasses that return true from showsLabels supply per-vertex text here; null skips that
     * vertex.
     */
    open fun getLabel(index: Int): String? = null
    open fun showsLabels(): Boolean = false

    /**
     * Returns shared buffers that the next call overwrites, so callers must read them at once. An
     * end vertex yields its single neighbour and an inner vertex both neighbours; with two points,
     * either vertex yields the other.
     */
    final override fun getAdjacentPoints(): Array<ChartPoint> {
        val currentTarget = target
        val neighborIndex = points.indexOf(currentTarget)
        if (currentTarget !is MapPoint) return emptyArray()
        if (neighborIndex == 0) {
            edgeBuffer[0] = points[1].coordinate
            return edgeBuffer
        } else if (neighborIndex == points.lastIndex) {
            edgeBuffer[0] = points[points.lastIndex - 1].coordinate
            return edgeBuffer
        }
        val optM_1 = points[neighborIndex - 1].coordinate
        neighborBuffer[0] = optM_1
        neighborBuffer[1] = points[neighborIndex + 1].coordinate
        return neighborBuffer
    }

    final override fun getPoints(): List<Color> = listOf(color)

    /**
     * Only time and price are saved; the timeline index is rebuilt later by update.
     */
    final override fun toShapeData(): ShapeData =
        shapeData.copy(
            coordinates = points.map { ShapeCoordinate(it.coordinate.time, it.coordinate.price) }
        )

    final override fun draw(c: Canvas, s: ChartState) {
        val area = s.drawingAreas.findById(areaId) ?: return
        val rect = area.rect ?: return
        val (min, max) = s.areaMinMax[areaId] ?: return
        val space = s.spacing
        val indexEnd = s.indexEnd
        val zoom = s.zoom
        // A local copy of the property lets the is checks below smart-cast it.
        val target = target
        val chartScale = s.chartScale
        val maxPrice = s.maxPrice
        var top: Float
        var height: Float

        val isMainArea = areaId == AreaIds.MAIN_AREA

        if (isMainArea) {
            top = rect.top
            height = rect.height()
        } else {
            top = rect.top + settings.indicatorPaddingVertical
            height = rect.height() - 2 * settings.indicatorPaddingVertical
        }

        points.forEach {
            val coordinate = it.coordinate
            val point = it.point
            point.x = interpolate(coordinate.index, indexEnd, 0.5f, space, rect.right + zoom)
            point.y = chartScale.priceToY(coordinate.price, min, max, height, top, maxPrice)
        }

        // Main-area drawing is clipped to its own rect, while indicator shapes are clipped to the
        // whole chart rect.
        val save = c.save()
        if (isMainArea) {
            c.clipRect(rect)
        } else {
            c.clipRect(s.drawingAreas.chartRect)
        }
        // The axis labels follow the targeted vertex while labels are enabled or the shape is
        // being changed.
        if ((labelVisible || changed) && target is MapPoint) {
            val point = target.point
            // Show label for the current hovered/changed point
            drawXLabel(s, point.x, point.y, this@PathShape.color, target.coordinate)
            drawYLabel(s, point.x, point.y, this@PathShape.color, target.coordinate)
        }
        linePath.reset()
        linePath.moveTo(points[0].point.x, points[0].point.y)
        for (i in 1..<points.size) {
            linePath.lineTo(points[i].point.x, points[i].point.y)
        }
        // The highlight stroke is drawn first so the normal stroke lies on top of it.
        if (changed) {
            auxPath.reset()
            auxPath.addPath(linePath)
            c.drawPath(auxPath, highlightPaint)
        }
        c.drawPath(linePath, strokePaint)
        // Caps are drawn after the line so they cover its ends.
        drawCap(c, endCap, CapPosition.END)
        drawCap(c, startCap, CapPosition.START)

        // While editing, a targeted vertex gets the owner's cursor in this area, an untargeted
        // shape shows handles at every vertex, and a segment target shows neither.
        if (changed && !isHidden) {
            when (target) {
                is MapPoint -> {
                    owner?.areaId2 = areaId
                    owner?.drawAt(c, s, target.coordinate)
                }
                is NoneTarget -> {
                    for (mapPoint in points) {
                        settings.bigPointDrawable.drawCentered(
                            c,
                            mapPoint.point.x.toInt(),
                            mapPoint.point.y.toInt()
                        )
                    }
                }

                is SegmentTarget -> {}
            }
        }

        if (showsLabels()) {
            points.forEachIndexed { index, point ->
                getLabel(index)?.let { text ->
                    val x = point.point.x
                    val y = point.point.y
                    // Labels alternate sides: even vertices anchor at the text's bottom edge,
                    // putting the text above the point, and odd ones below it, so vertex 0 is
                    // labelled above and vertex 1 below.
                    val alignment =
                        if (index % 2 == 0)
                            TextAnchor.BottomCenter
                        else
                            TextAnchor.TopCenter
                    val padding = settings.elliottTitlePadding

                    labelRenderer.draw(
                        settings,
                        canvas = c,
                        anchorX = x,
                        anchorY = y,
                        background = null,
                        alignment = alignment,
                        text = text,
                        horizontalPadding = padding,
                        verticalPadding = padding
                    )
                }
            }
        }
        // Restores the clip and any other canvas state saved before drawing.
        c.restoreToCount(save)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
