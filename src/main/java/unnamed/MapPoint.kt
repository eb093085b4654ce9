/*
 * Pairs a screen `PointF` with its chart coordinate as a map element.
 */
package unnamed

import android.graphics.PointF

class MapPoint(
    val point: PointF,
    val coordinate: ChartPoint
) : MapElement2()
