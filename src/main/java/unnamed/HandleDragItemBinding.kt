package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.util.extensions.onTouchDown

/**
 * The rows of a reorder list (ReorderItem in item_instrument_tab): icon and title, and a handle that
 * starts the row's drag on the given helper as soon as it is touched.
 */
fun HandleDragItemBinding(itemTouchHelper: ItemTouchHelper, dragButtonColor: Int): ItemMapping<TabItemModel> =
    ItemMapping(TabItemModel::class.java).apply {
        mapper.bindAction { binding, item ->
            item as ReorderItem
            binding.listItemIcon.setImageResource(item.iconRes)
            binding.textTitle.text = item.title
            binding.root.foreground = null
            binding.listItemDrag.onTouchDown {
                val list = binding.root.parent as? RecyclerView ?: return@onTouchDown
                itemTouchHelper.startDrag(list.getChildViewHolder(binding.root))
            }
            // A fresh drawable per bind keeps rows from sharing one mutable background.
            binding.itemLayout.background = GradientDrawable().apply { color = ColorStateList.valueOf(dragButtonColor) }
        }
    }
