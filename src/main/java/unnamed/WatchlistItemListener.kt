/*
 * Shows (LocaleEntry, checked) pairs in a ListAdapter. DiffUtil matches rows by their LocaleEntry
 * and redraws a row when the pair changes. Each row's CheckedTextView gets the language name
 * resource and the check state, and a tap passes the bound pair to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/**
 * The language settings' list: one row a language, named by its string, the current one checked;
 * a tap hands the row's item to [onClick].
 */
class WatchlistItemListener<T : Pair<LocaleEntry, Boolean>>(
    private val onClick: (T) -> Unit,
) : ListAdapter<T, WatchlistItemListener.RowHolder>(RowDiff<T>()) {

    class RowHolder(root: View) : RecyclerView.ViewHolder(root) {
        val view: CheckedTextView = root.findViewById<CheckedTextView>(R.id.title)!!
    }

    private class RowDiff<T : Pair<LocaleEntry, Boolean>> : DiffUtil.ItemCallback<T>() {
        /**
         * Identity is the LocaleEntry alone, so flipping the checked flag updates the same row
         * instead of removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_language, parent, false)
        return RowHolder(root)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        holder.view.setText(item.first.languageNameRes)
        holder.view.isChecked = item.second
        // The listener captures the pair bound at this position, and a rebind after a diff
        // replaces it.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
