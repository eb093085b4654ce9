/*
 * Defines a ticker label on the main area that cannot be rotated. It never reports itself visible
 * at a point and produces no ShapeData.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.LabelType
import com.zalveria.android.model.enums.Timeframe

class TickerLabelShape(shapeData: ShapeData, r: ChartResources)
    : AlertShape(AreaIds.MAIN, shapeData, r, null) {

    override fun labelType(): LabelType = LabelType.Ticker

    override fun isRotatable(): Boolean
        = false

    override fun toShapeData(): ShapeData? = null

    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe) = false
}
