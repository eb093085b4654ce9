/*
 * Shows a list of AssetSlice rows in a RecyclerView, each as a label beside a dot tinted with the
 * slice's colour, and callers fill items directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BalanceAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<AssetSlice>()

    /**
     * Every position reports the same view type, so all rows share one holder kind.
     */
    override fun getItemViewType(position: Int): Int = 40

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val assetSlice = items[position]
        // The cast holds because onCreateViewHolder only ever creates ListItemViewHolder.
        val h = holder as ListItemViewHolder
        val binding = h.binding
        binding.textView.setText(assetSlice.label)
        binding.dot.setColorFilter(assetSlice.color)
    }
}
