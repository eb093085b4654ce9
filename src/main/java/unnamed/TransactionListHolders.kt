package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A view holder of a binding's root. */
open class BaseHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/** The page row: how many rows are shown, its progress and its error. */
class PaginationViewHolder(val binding: ItemLimitSizeBinding) : BaseHolder(binding)

class ShowMoreViewHolder(val binding: ShowMoreBinding) : BaseHolder(binding)

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
