/*
 * Holds a binding and an optional ViewModelHolder, handing the binding to BindingViewHolder.
 */
package unnamed

class ListItemViewHolder3(
    val adapter: ViewModelHolder?,
    val binding: ViewBinding2
) : BindingViewHolder(binding)
