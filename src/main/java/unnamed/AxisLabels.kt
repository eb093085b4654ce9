package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LabelType
import java.util.UUID

/**
 * The axis labels the shapes ask for in a frame (ChartState.labels): a price on the price axis or
 * a time on the time axis, at the shape's point, in its colour. The axis drawers read [getLabels];
 * [clear] starts the next frame.
 */
class AxisLabels {
    /** One axis label: [price] is the shape's point (its price, time and bar index). */
    class Label(
        val areaId: UUID,
        val x: Float,
        val y: Float,
        val axis: LabelAxis,
        val color: Color,
        val price: ChartPoint,
        val labelType: LabelType?,
    )

    private val labels = ArrayList<Label>()

    fun addLabel(areaId: UUID, x: Float, y: Float, axis: LabelAxis, color: Color, price: ChartPoint, labelType: LabelType?) {
        labels.add(Label(areaId, x, y, axis, color, price, labelType))
    }

    fun getLabels(): List<Label> = labels

    fun clear() {
        labels.clear()
    }
}
