/*
 * Applies a time picked from a calendar to a shape that is being edited. The shape model's update
 * function builds a new shape from the time in milliseconds. The editor then applies that shape
 * with the current payload, and only after that is the callback told about it.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeData
import java.util.Calendar

class ShapeTimeCallback(
    // Both kinds update the shape in the same way
    private val kind: Int,
    private val shapeState: ShapeEditState,
    private val shapeModel: ShapeModel,
    private val onShapeUpdated: (ShapeData, ShapePayload) -> Unit,
) : (Calendar) -> Unit {

    override fun invoke(calendar: Calendar) {
        val editedShape = shapeModel.updateFunction(shapeState.shape, calendar.timeInMillis)
        shapeState.editor.applyShape(editedShape, shapeState.payload)
        onShapeUpdated(editedShape, shapeState.payload)
    }
}
