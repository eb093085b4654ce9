/*
 * Builds chart shape renderers: a crosshair cursor line, an alert line from an alert payload, a
 * gray selection rectangle, and one renderer per ShapeType for stored drawings. Each builder
 * passes the shared chart resources and a freshly created crosshair, so no two renderers get the
 * same cursor line instance. Stored coordinates become ChartPoint values through the companion
 * toPoint extension. Fixed-arity shapes read coordinates by index, while path, polygon, pen and
 * quad shapes take the whole list.
 */
package unnamed

import android.text.SpannableStringBuilder

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeFillStyle
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.entities.ShapeTitle
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import com.zalveria.android.util.formatter.DecimalFormatter

import java.util.UUID

class ShapeFactory(
                private val chartContext: ChartResources,
                private val decimalFormatter: DecimalFormatter,
) {

    companion object {
        /**
         * Passes timestamp and value positionally to ChartPoint; declared in the companion so it
         * can be imported and used without a factory instance.
         */
        fun ShapeCoordinate.toPoint() =
                ChartPoint(timestamp, value)
    }

    private val textBuilder = SpannableStringBuilder()

    /**
     * Every call returns a new cursor line under the fixed crosshair area id, using custom shape
     * data that shows the price title.
     */
    fun createCrosshair() = CursorLineShape(
        AreaIds.crosshair,
        ShapeData.create(type = ShapeType.Custom, usePriceTitle = true),
        chartContext
    )

    /**
     * Only AlertModel payloads produce a renderer; every other payload type throws
     * IllegalStateException via error. Line width, line type, font and note settings all come from
     * alertParams.
     */
    fun createAlertShape(areaId: UUID, payload: ShapePayload, alertParams: ChartAlertParams) = when (payload) {
        is AdvAlertModel -> error("Implement when needed")
        is AlertModel -> {
            // Read once so the line and the title resolve to the same color; when it is null both
            // fall back to alertParams.defaultColor.
            val color = payload.color
            AlertDrawer(
                areaId = areaId,
                data = ShapeData.create(
                    type = ShapeType.HorizontalLine,
                    lineStyles = listOf(
                        ShapeLineStyle(
                            color = color ?: alertParams.defaultColor,
                            lineType = alertParams.lineType,
                            width = alertParams.lineWidth
                        )
                    ),
                    title = ShapeTitle(
                        text = payload.note ?: "",
                        color = color ?: alertParams.defaultColor,
                        fontSize = alertParams.fontSize,
                        position = alertParams.notePosition,
                        hasBold = alertParams.bold,
                        hasItalic = alertParams.italic,
                        isVisible = alertParams.showNote
                    ),
                    usePriceTitle = true,
                    xid = payload.id
                ),
                shapeContext = chartContext,
                cursorLine = createCrosshair(),
                payload = payload
            ).apply {
                // The line's price is set after construction by writing the alert's condition
                // value into startPoint.value; for example, a condition value of 1.25 places the
                // line at 1.25.
                startPoint.value = payload.conditionValue.toDouble()
            }
        }
        else -> error("Unsupported payload type: $payload")
    }

    /**
     * The first fill style sets only opacity 12, the second a solid Gray5 fill, and the border is
     * Gray5; the price title is turned off, unlike the crosshair.
     */
    fun createSelectionShape(areaId: UUID) =
        RectangleShape3(
            areaId,
            ShapeData.create(
                type = ShapeType.Custom,
                usePriceTitle = false,
                fillStyles = listOf(
                    ShapeFillStyle(
                        opacity = 12
                    ),
                    ShapeFillStyle(
                        isDashed = false,
                        color = Color.Gray5
                    )
                ),
                lineStyles = listOf(
                    ShapeLineStyle(
                        color = Color.Gray5,
                    )
                ),
            ),
            chartContext,
            createCrosshair()
        )

    /**
     * Maps a stored drawing to its renderer by shape type. Each branch reads coordinates up to a
     * fixed index, so it relies on type.minPoints covering that index; for example, a Pitchfork
     * with two coordinates returns null here rather than failing on coordinates[2]. Custom data
     * throws instead of returning null.
     */
    fun createShape(
                    areaId: UUID,
                    shapeData: ShapeData,
                    payload: ShapePayload?,
                    params: ChartAlertParams?): ShapeRenderer? {
        // One crosshair per call, handed to whichever renderer the matching branch builds.
        val cursorLine = createCrosshair()
        // Not enough points yet to build this shape type
        if (shapeData.coordinates.size < shapeData.type.minPoints) return null
        // The when has no else branch, so ShapeType must be an enum or sealed type and a new type
        // fails compilation until a branch is added here.
        return when (shapeData.type) {
            ShapeType.Dot -> DotShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint()
            )
            // Unlike createAlertShape, the payload is passed through as given, possibly null, and
            // the alert sits at the first stored coordinate.
            ShapeType.Alert -> AlertDrawer(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                payload
            )
            // The only renderer here constructed without the areaId argument.
            ShapeType.VerticalLine -> VerticalLineShape(
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint()
            )
            // The payload reaches the renderer only when it is an AdvAlertModel; any other
            // payload, or a null one, becomes null, and params may also be null.
            ShapeType.AlertLine -> AlertLineShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint(),
                payload as? AdvAlertModel,
                params
            )
            // Three-point shape reading coordinates 0, 1 and 2, as RiskReward does below.
            ShapeType.Pitchfork -> PitchforkShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint(),
                shapeData.coordinates[2].toPoint()
            )
            ShapeType.Fork -> TrendChannelShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint()
            )
            // List-based shapes receive every coordinate in order, so points beyond the minimum
            // are kept rather than dropped.
            ShapeType.UserPolygon -> UserPolygonShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates.map { it.toPoint() }
            )
            ShapeType.Fibonacci -> FibonacciRetracement(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint()
            )
            ShapeType.Fibonacci2 -> FibonacciRetracement2(
                    areaId,
                    shapeData,
                    chartContext,
                    cursorLine,
                    shapeData.coordinates[0].toPoint(),
                    shapeData.coordinates[1].toPoint()
            )
            ShapeType.HorizontalLine -> HorizontalLineShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint()
            )
            ShapeType.Path -> PathShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates.map { it.toPoint() }
            )
            ShapeType.Polygon -> AreaShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates.map { it.toPoint() }
            )
            ShapeType.FreePolygon -> PolygonShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates.map { it.toPoint() }
            )
            ShapeType.Pen -> PenShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates.map { it.toPoint() }
            )
            ShapeType.Quad -> QuadShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates.map { it.toPoint() }
            )
            // Rectangle maps to RectangleShape2, while Range below maps to RectangleShape; both
            // take the first two coordinates.
            ShapeType.Rectangle -> RectangleShape2(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint()
            )
            ShapeType.ShapeFillArea -> ShapeFillArea(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint()
            )
            ShapeType.Range -> RectangleShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint()
            )
            ShapeType.RiskReward -> RiskRewardShape(
                areaId,
                shapeData,
                chartContext,
                cursorLine,
                shapeData.coordinates[0].toPoint(),
                shapeData.coordinates[1].toPoint(),
                shapeData.coordinates[2].toPoint()
            )
            // Custom data, the kind the crosshair and the selection shape use, cannot be rebuilt
            // from a stored model and throws IllegalStateException.
            ShapeType.Custom -> error("Cannot create custom shape from model")
        }
    }
}
