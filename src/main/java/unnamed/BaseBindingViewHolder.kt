/*
 * Holds an ItemBinding2 and passes it on to BaseHolder.
 */
package unnamed

class BaseBindingViewHolder(val binding: ItemBinding2) : BaseHolder(binding)
