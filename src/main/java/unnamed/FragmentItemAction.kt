package unnamed

import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment

/**
 * Binds a picker dialog's grid cell; kind picks the dialog. Kind 22: a shape title position cell,
 * whose click hands the position to the picker's listener and closes the picker.
 */
class FragmentItemAction(private val fragment: Any, private val kind: Int) : (Any, Any) -> Unit {

    override fun invoke(item: Any, binding: Any) {
        when (kind) {
            22 -> {
                val picker = fragment as ShapeTitlePositionPickerDialogFragment
                val cell = item as ShapeTitlePositionGridItem
                (binding as PositionItem).positionView.apply {
                    isSelected = cell.selected
                    setImageResource(cell.icon)
                    setOnClickListener {
                        picker.listener?.invoke(cell.shapeTitlePosition)
                        picker.dismiss()
                    }
                }
            }
        }
    }
}
