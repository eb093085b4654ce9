/*
 * Holds a transaction row binding and points its nested asset list at a shared view pool.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class TransactionViewHolder(
    val binding: TransactionItemBinding,
    recycledViewPool: RecyclerView.RecycledViewPool
) : BaseHolder(binding) {
    init {
        binding.recyclerAssets.setRecycledViewPool(recycledViewPool)
    }
}
