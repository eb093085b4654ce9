/*
 * Applies a picked color to the shape being edited. The provider's updater builds the recolored
 * shape, which goes first to the edit state's listener and then to the extra callback, both with
 * the shape's index. Cancelling or dismissing the picker leaves the shape unchanged.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color

class ShapeColorListener(
    val shapeColorProvider: ColorPreference2,
    val shapeState: ShapeEditState,
    val shapeChangeCallback: (ShapeData, Int) -> Unit
) : ColorPickerCallback {
    override fun onColorSelected(color: Color) {
        val shape = shapeColorProvider.updater(shapeState.shape, color)
        shapeState.listener.onShapeChanged(shape, shapeState.index)
        shapeChangeCallback(shape, shapeState.index)
    }

    override fun onPickerCancelled() {
    }

    override fun onPickerDismissed() {
    }
}
