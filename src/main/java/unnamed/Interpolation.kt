package unnamed

/**
 * The x of a bar on the chart: the newest bar in sight ([end]) sits [offset] of a bar [spacing]
 * left of [right] (the area's right edge moved by the zoom), each older bar one spacing further
 * left. A fractional [index] lies between bars.
 */
object Interpolation {
    fun interpolate(index: Number, end: Number, offset: Float, spacing: Float, right: Float): Float =
        right - (end.toFloat() - index.toFloat() + offset) * spacing
}
