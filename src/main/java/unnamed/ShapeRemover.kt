/*
 * Drops the target's shape from an instrument's grouped shapes, or, in mode 0, acts as the
 * id-matching predicate for that removal. Removal returns the updated data together with a change
 * event, and otherwise falls back to an empty instrument state.
 */
package unnamed

import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.entities.ShapeData

/** Mode 0 tests a shape against the target id; any other mode removes that shape from the instrument data. */
class ShapeRemover(val target: InstrumentOrderEvent, val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val shape = p1 as ShapeData
                return shape.id == target.shapeId
            }
            else -> {
                val instrumentData = p1 as InstrumentData
                val targetKey = target.key
                val targetShapeId = target.shapeId
                
                // The map and the list are copied, so the incoming instrumentData is never
                // modified.
                val groupedShapes = instrumentData.shapes.toMutableMap()
                val targetShapeList = groupedShapes[targetKey]?.toMutableList()
                
                if (targetShapeList != null && targetShapeList.any { it.id == targetShapeId }) {
                    targetShapeList.removeAll { ShapeRemover(target, 0).invoke(it) as Boolean }
                    groupedShapes[targetKey] = targetShapeList
                    val updatedData = instrumentData.copy(shapes = groupedShapes)
                    return Update.next(Success(updatedData), setOf(InstrumentDataChanged(updatedData)))
                }
            }
        }
        // This is reached only in removal mode, when the key has no list or no shape in it has the
        // target id.
        return Update.dispatch(setOf(InstrumentStateChanged(EmptyInstrumentState.EMPTY)))
    }
}
