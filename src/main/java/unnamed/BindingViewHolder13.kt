/*
 * A RecyclerView holder that keeps an ItemRowBinding and uses its root view as the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

public class BindingViewHolder13(public val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
