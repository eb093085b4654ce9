/*
 * Holds an ItemAlertBinding so that its views can be reached through the holder.
 */
package unnamed

class AlertItemViewHolder(
    val binding: ItemAlertBinding,
) : BaseHolder(binding)
