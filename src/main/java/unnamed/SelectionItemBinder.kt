/*
 * Acts as a function that fills one selectable row: it copies the item's title and selected state
 * into the binding and attaches a click listener carrying onSelect, the dialog and the row
 * position.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectionItemBinder(
    val onSelect: (WatchlistColor) -> Unit,
    val dialog: BottomSheetDialog,
    val type: Int,
) : (SelectableItem, SelectableItemBinding, Int) -> Unit {

    override fun invoke(item: SelectableItem, binding: SelectableItemBinding, position: Int) {
        // Both branches bind the same way and differ only in the last listener argument, 0 when
        // type is 0 and 1 for any other type.
        when (type) {
            0 -> {
                binding.text.text = item.title
                binding.text.isSelected = item.isSelected
                binding.checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                // Each bind sets a new listener, so a reused row reports its current position.
                binding.root.setOnClickListener(BalanceDetailsDialogClickListener(onSelect, position, dialog, 0))
            }
            else -> {
                binding.text.text = item.title
                binding.text.isSelected = item.isSelected
                binding.checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                binding.root.setOnClickListener(BalanceDetailsDialogClickListener(onSelect, position, dialog, 1))
            }
        }
    }
}
