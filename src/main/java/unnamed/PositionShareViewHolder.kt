/*
 * View holder for PositionShareUiModel built on an ItemLimitSizeBinding, adding nothing to
 * BindingViewHolder.
 */
package unnamed

class PositionShareViewHolder(
  private val binding: ItemLimitSizeBinding
) : BindingViewHolder<PositionShareUiModel>(binding)
