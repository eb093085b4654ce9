package unnamed

import android.graphics.RectF

/**
 * Where a label sits left of, around or right of its anchor's x: [compute] gives the label rect's
 * left for a label of [width] (plus [padding]) at [offset], kept inside [anchorRect] when one is
 * given, [borderWidth] away from the anchor.
 */
enum class LabelSide {
    Left,
    Center,
    Right;

    fun compute(
        resources: ChartResources,
        anchorRect: RectF?,
        width: Float,
        offset: Float,
        borderWidth: Float,
        padding: Float,
    ): Float {
        val full = width + padding
        val left = when (this) {
            Left -> offset - full - borderWidth
            Center -> offset - full / 2f
            Right -> offset + borderWidth
        }
        if (anchorRect == null || anchorRect.width() < full) return left
        return left.coerceIn(anchorRect.left, anchorRect.right - full)
    }
}
