/*
 * Applies a picked colour to the view model and then marks the bottom layout's edit state as
 * changed, so every selection counts as an edit.
 */
package unnamed

import com.zalveria.android.model.enums.Color

class ColorSelectedCallback(private val viewModel: ColorPickerCallback, private val holder: BottomLayoutDelegate) :
    (Color) -> Unit {
    override operator fun invoke(color: Color) {
        viewModel.setColor(color)
        holder.editState.setChanged(true)
    }
}
