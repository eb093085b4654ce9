/*
 * Holds a RowItemBinding so each RecyclerView row keeps its views.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder12(val binding: RowItemBinding) :
    RecyclerView.ViewHolder(binding.root)
