/*
 * Row holder that builds a FastOrderAdapter from the row's context and the owner's listener, then
 * attaches it to the nested list.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class WalletSelectViewHolder(
    val owner: WalletSelectContext,
    val binding: ItemWalletSelectAccountBinding
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = FastOrderAdapter(
        context = binding.root.context,
        listener = owner.listener
    )

    init {
        binding.recyclerView.adapter = adapter
    }
}
