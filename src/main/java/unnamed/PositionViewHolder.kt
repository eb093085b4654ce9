package unnamed

/**
 * Exposes the binding for use when binding the advanced alert row.
 */
class PositionViewHolder(val binding: OnlineAlertItemBinding) : BaseHolder(binding) {
    val itemBinding = binding
}
