/*
 * When the user lifts a finger off the slider, the slider value is truncated to Int and applied to
 * the edited shape; the result is written back at the same index and reported, while dragging
 * itself does nothing.
 */
package unnamed

import com.google.android.material.slider.Slider
import com.zalveria.android.model.entities.ShapeData

class ShapeSliderTouchListener(
  private val shapeState: ShapeState,
  private val shapeEditor: ShapeEditState,
  private val onShapeChanged: (ShapeData, Int) -> Unit
) : Slider.OnSliderTouchListener {
  override fun onStartTrackingTouch(slider: Slider) {}

  override fun onStopTrackingTouch(slider: Slider) {
    val updatedShape = shapeState.applyValue(shapeEditor.shape, slider.value.toInt())
    shapeEditor.editor.updateShape(updatedShape, shapeEditor.shapeIndex)
    onShapeChanged(updatedShape, shapeEditor.shapeIndex)
  }
}
