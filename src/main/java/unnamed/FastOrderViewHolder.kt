/*
 * RecyclerView view holder that keeps an item binding and its optional adapter.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class InsertRepronFeatureToggle(
    val adapter: FastOrderAdapter?,
    val binding: ItemFastOrderBinding,
) : RecyclerView.ViewHolder(binding.root)
