/*
 * Handles clicks on a shape row, picked by kind: kind 0 sends ToggleShapeVisibility and any other
 * kind sends InstrumentPinEvent, each with the shape's area id.
 */
package unnamed

import android.view.View
import com.zalveria.android.util.extensions.toUuidOrNull

class ShapeClickListener2(
	val shape: AreaShapeGroupItem,
	val owner: ShapeListBuilder,
	val kind: Int,
) : View.OnClickListener {

	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				// A shape id that does not parse as a UUID sends no event.
				val uuid = shape.shapeId.toUuidOrNull()
				if (uuid != null) {
					owner.shapeViewModel.events.accept(
						ToggleShapeVisibility(
							areaId = shape.areaId,
							shapeId = uuid
						)
					)
				}
			}
			else -> {
				val uuid = shape.shapeId.toUuidOrNull()
				if (uuid != null) {
					owner.shapeViewModel.events.accept(
						InstrumentPinEvent(
							areaId = shape.areaId,
							shapeId = uuid
						)
					)
				}
			}
		}
	}
}
