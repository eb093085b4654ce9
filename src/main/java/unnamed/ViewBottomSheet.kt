package unnamed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/** A group sheet's list scrolled: the divider under its title shows while rows are scrolled under it. */
fun viewBottomSheet(binding: GroupDialogBinding, list: RecyclerView) {
    binding.dividerTop.isVisible = list.canScrollVertically(-1)
}
