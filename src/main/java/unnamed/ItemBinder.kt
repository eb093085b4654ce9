/*
 * Provides one three-argument function with two behaviours, picked by which constructor ran: the
 * sort-dialog constructor sets kind 0 and the TextStyle constructor sets kind 1. The two colour
 * ints and the stored state mean different things for each kind. For kind 0 they are the tint
 * colours and the dialog. For kind 1 they are plain arguments passed through together with a
 * TextStyle.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.text.HeightInLinesModifierKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class ItemBinder : Function3<Any?, Any?, Any?, Any?> {

    private val kind: Int
    private val selectedColor: Int
    private val unselectedColor: Int
    private val state: Any

    constructor(selectedColor: Int, unselectedColor: Int, state: TextStyle) : super() {
        kind = 1
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
        this.state = state
    }

    constructor(state: SortSheetDialog, selectedColor: Int, unselectedColor: Int) : super() {
        kind = 0
        this.state = state
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
    }

    // kind 0 binds a sort option row, kind 1 forwards to the height-in-lines modifier
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val param = state as SortSheetDialog
            val item = p1 as SortOption
            val binding = p2 as CoinSelectItemBinding
            val position = p3 as Int
            binding.text.text = param.context.getString(item.titleRes)
            // Selection is decided by equality with the dialog's current option, so the row equal
            // to current gets the check icon and the selected tint.
            val selected = item == param.current
            binding.text.isSelected = selected
            binding.checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
            binding.startIcon.visibility = View.VISIBLE
            binding.startIcon.setImageResource(item.iconRes)
            binding.startIcon.scaleType = ImageView.ScaleType.FIT_XY
            binding.startIcon.imageTintList = ColorStateList.valueOf(
                if (selected) selectedColor else unselectedColor
            )
            // The click listener captures this row's position, so rebinding a recycled row
            // replaces the listener with one for the new position.
            binding.root.setOnClickListener(ItemClickListener2(param, position, 1))
            Unit
        }
        else -> HeightInLinesModifierKt.a(
            selectedColor,
            unselectedColor,
            state as TextStyle,
            p1 as Modifier,
            p2 as Composer,
            p3 as Int
        )
    }
}
