/*
 * Holds an ItemLimitSizeBinding for BaseViewHolder and adds no members of its own.
 */
package unnamed

class BindingHolder2(val binding: ItemLimitSizeBinding) : BaseViewHolder(binding) {



}
