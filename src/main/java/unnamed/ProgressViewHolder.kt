/*
 * View holder for a limit-size item, which keeps its binding public.
 */
package unnamed

class ProgressViewHolder(
    val binding: ItemLimitSizeBinding
) : BindingViewHolder8(binding) {

}
