/*
 * Holds a funding item binding and passes it on to BaseHolder.
 */
package unnamed

class BindingViewHolder5(private val binding: FundingItemBinding) :
    BaseHolder(binding)
