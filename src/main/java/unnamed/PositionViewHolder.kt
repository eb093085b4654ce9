package unnamed

/**
 * Exposes the binding for use when binding the position row.
 */
class PositionViewHolder(binding: PositionItemBinding) : BaseHolder<PositionItemBinding>(binding) {
    val itemBinding = binding
}
