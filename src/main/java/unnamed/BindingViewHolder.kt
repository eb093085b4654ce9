/*
 * Recycler view holder that keeps the item binding, using its root view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(
    val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.root)
