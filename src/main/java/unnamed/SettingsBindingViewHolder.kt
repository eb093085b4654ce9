/*
 * A RecyclerView holder whose itemView is the root of the ItemBinding it keeps.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class SettingsBindingViewHolder(val binding: ItemBinding) :
	RecyclerView.ViewHolder(binding.root)
