/*
 * Wraps an ItemLimitSizeBinding as a view holder through BindingViewHolder8.
 */
package unnamed

class LimitSizeViewHolder(val binding: ItemLimitSizeBinding) : BindingViewHolder8(binding)
