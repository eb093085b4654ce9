/*
 * Binds a drag-reorderable list row, with the type field choosing the model and binding: a
 * ReorderItem into a TabItemModel, or a ChartToolbarItemModel into a SortItem. Both branches set
 * the icon and title and clear the root foreground. Both start an ItemTouchHelper drag when the
 * drag handle is touched down, and both fill the item layout with tintColor.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import com.zalveria.android.util.extensions.onTouchDown

class ListItemBinder(
    val touchHelper: ItemTouchHelper,
    val tintColor: Int,
    // 0 binds a ReorderItem, any other value binds a ChartToolbarItemModel
    val type: Int
) : (Any, Any) -> Unit {
    override fun invoke(item: Any, holder: Any) {
        when (type) {
            0 -> {
                // These unchecked casts throw ClassCastException if item or holder does not match
                // the kind chosen by type.
                item as ReorderItem
                holder as BindingViewHolder
                with(holder.binding as TabItemModel) {
                    listItemIcon.setImageResource(item.iconRes)
                    textTitle.setText(item.title)
                    root.foreground = null
                    listItemDrag.onTouchDown { e ->
                        touchHelper.startDrag(holder)
                    }
                    // A new GradientDrawable is created on every bind, so each row gets its own
                    // background object.
                    itemLayout.background = GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(tintColor))
                    }
                }
            }
            else -> {
                val item = item as ChartToolbarItemModel
                holder as BindingViewHolder
                val binding = holder.binding as SortItem
                binding.apply {
                    icon.setImageResource(item.iconRes)
                    textTitle.setText(item.title)
                    root.foreground = null
                    listItemDrag.onTouchDown { e ->
                        touchHelper.startDrag(holder)
                    }
                    itemLayout.background = GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(tintColor))
                    }
                }
            }
        }
    }
}
