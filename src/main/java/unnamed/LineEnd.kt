package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** An arrow head's barbs: their angle from the line (radians) and length in arrow line widths. */
private const val ARROW_ANGLE = Math.PI / 6
private const val ARROW_LENGTH = 10f

/**
 * An arrow cap at ([fromX], [fromY]), the end of the line from ([toX], [toY]): two barbs back
 * along the line, drawn into [path] with [paint], solid even on a dashed line.
 */
fun drawLineEnd(canvas: Canvas, paint: Paint, path: Path, resources: ChartResources, fromX: Float, fromY: Float, toX: Float, toY: Float) {
    if (fromX == toX && fromY == toY) return
    val back = atan2((toY - fromY).toDouble(), (toX - fromX).toDouble())
    val length = resources.arrowLineWidth * ARROW_LENGTH
    path.reset()
    path.moveTo(fromX + (length * cos(back - ARROW_ANGLE)).toFloat(), fromY + (length * sin(back - ARROW_ANGLE)).toFloat())
    path.lineTo(fromX, fromY)
    path.lineTo(fromX + (length * cos(back + ARROW_ANGLE)).toFloat(), fromY + (length * sin(back + ARROW_ANGLE)).toFloat())
    val dash = paint.pathEffect
    paint.pathEffect = null
    canvas.drawPath(path, paint)
    paint.pathEffect = dash
}
