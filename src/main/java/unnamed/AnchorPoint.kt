package unnamed

/** A point of the chart: a bar's [timestamp], a [value] in scaled price units and the bar's [index]. */
class AnchorPoint {
    var timestamp: Long = 0
    var value: Double = 0.0
    var index: Int = 0
}
