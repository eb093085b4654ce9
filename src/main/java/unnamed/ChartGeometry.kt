package unnamed

import android.graphics.Paint
import android.graphics.PointF
import kotlin.math.hypot

/** A paint with anti-aliasing set as given. */
fun createAntiAliasPaint(antiAlias: Boolean): Paint = Paint().apply {
    isAntiAlias = antiAlias
}

/**
 * Puts into [out] the point [distance] px from ([x1], [y1]) towards ([x2], [y2]) (away from it
 * when negative). Coinciding points give ([x1], [y1]).
 */
fun pointAlongLine(out: PointF, x1: Float, y1: Float, x2: Float, y2: Float, distance: Float) {
    val length = hypot(x2 - x1, y2 - y1)
    if (length == 0f) {
        out.set(x1, y1)
        return
    }
    out.set(x1 + (x2 - x1) / length * distance, y1 + (y2 - y1) / length * distance)
}

/**
 * Puts into [out] the point [distance] px from ([x1], [y1]) at a right angle to the direction
 * towards ([x2], [y2]), turned as [direction] says on the screen (y grows downwards).
 */
fun perpendicularPoint(out: PointF, x1: Float, y1: Float, x2: Float, y2: Float, distance: Float, direction: ArcDirection) {
    val length = hypot(x2 - x1, y2 - y1)
    if (length == 0f) {
        out.set(x1, y1)
        return
    }
    val dx = (x2 - x1) / length
    val dy = (y2 - y1) / length
    when (direction) {
        ArcDirection.CCW -> out.set(x1 + dy * distance, y1 - dx * distance)
        ArcDirection.CW -> out.set(x1 - dy * distance, y1 + dx * distance)
    }
}
