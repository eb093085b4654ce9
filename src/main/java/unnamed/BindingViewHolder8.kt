/*
 * Base RecyclerView view holder whose item view is the root of an ItemLimitSizeBinding.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder8(binding: ItemLimitSizeBinding) : RecyclerView.ViewHolder(binding.root)
