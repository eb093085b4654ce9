/*
 * RecyclerView holder that keeps a view binding plus a free-form tag.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root){
  var tag: Any? = null
}
