/*
 * Binds the cells of the colour picker grid, with the kind number chosen at construction selecting
 * the cell type. Kind 0 binds a colour cell: it paints the colour and marks the selected colour
 * with a contrasting check. On click it reports the colour to the picker's listener and closes the
 * picker. Any other kind binds the clear cell, whose click calls clearColor.
 */
package unnamed

import android.content.res.ColorStateList
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.isColorDark

class ColorPickerItemBinder(
    private val fragment: ColorPickerDialogFragment,
    private val kind: Int,
) : (Any, Any) -> Unit {
    override fun invoke(item: Any, binding: Any) {

        when (kind) {
            0 -> {
                val colorSelection: ColorGridItem = item as ColorGridItem
                val holder: ColorItemType = binding as ColorItemType

                holder.colorView.setBackgroundColor(colorSelection.color.value)

                if (colorSelection.selected) {
                    // A dark colour gets a white check and a light colour a black one, so the mark
                    // stays visible.
                    val tintColor = if (isColorDark(colorSelection.color.value)) {
                        Color.White.value
                    } else {
                        Color.Black.value
                    }
                    holder.colorView.imageTintList = ColorStateList.valueOf(tintColor)
                    holder.colorView.setImageResource(R.drawable.ic_action_check)
                } else {
                    // Resource 0 removes the image, so a cell bound earlier as selected does not
                    // keep its check.
                    holder.colorView.setImageResource(0)
                }

                // The picked colour goes to the listener and the picker closes.
                holder.colorView.setOnClickListener {
                    fragment.listener?.onColorSelected(colorSelection.color)
                    fragment.dismiss()
                }
            }

            else -> {
                item as ClearColorItem
                binding as ClearItemType
                binding.colorView.setOnClickListener { fragment.clearColor() }
            }
        }
    }
}
