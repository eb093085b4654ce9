package unnamed

import android.graphics.RectF

/**
 * Where a label sits above, beside or below its anchor's y: [compute] gives the label rect's
 * bottom for a label of [height] (plus [padding]) at [offset], kept inside [anchorRect] when one is
 * given, [borderWidth] away from the anchor.
 */
enum class TitleEdge {
    Top,
    Center,
    Bottom;

    fun compute(
        resources: ChartResources,
        anchorRect: RectF?,
        height: Float,
        offset: Float,
        borderWidth: Float,
        padding: Float,
    ): Float {
        val full = height + padding
        val bottom = when (this) {
            Top -> offset - borderWidth
            Center -> offset + full / 2f
            Bottom -> offset + full + borderWidth
        }
        if (anchorRect == null || anchorRect.height() < full) return bottom
        return bottom.coerceIn(anchorRect.top + full, anchorRect.bottom)
    }
}
