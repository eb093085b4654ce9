/*
 * Function reference whose kind picks the body of its two-argument invoke. Kinds 0, 1 and 2 all
 * call updateShape on the ChartView receiver and return Unit. Any other kind reads the arguments
 * as a descriptor and an element index, stores on the marker whether that element is required yet
 * nullable, and returns that flag.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeData

class ShapeChangedRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags),
    (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0, 1, 2 -> {
            (receiver as ChartView).updateShape(p1 as ShapeData, p2 as ShapePayload?)
            Unit
        }
        else -> {
            val descriptor = p1 as SerialDescriptor
            val index = (p2 as Number).toInt()
            val marker = receiver as ElementMarker
            // Example: a non-optional element with a nullable descriptor gives true, while an
            // optional element gives false whatever its nullability.
            val isUnmarkedNull = !descriptor.isElementOptional(index) &&
                descriptor.getElementDescriptor(index).isNullable
            marker.isUnmarkedNull = isUnmarkedNull
            isUnmarkedNull
        }
    }
}
