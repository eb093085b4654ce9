/*
 * View holder whose sort and filter chips are made visible once, when the holder is built.
 */
package unnamed

import android.view.View

class ChipsViewHolder(val binding: ItemLimitSizeBinding) : BindingViewHolder8(binding) {

    init {
        binding.chipSort.visibility = View.VISIBLE
        binding.chipFilter.visibility = View.VISIBLE
    }
}
