package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row holder on its view binding's root. */
open class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
