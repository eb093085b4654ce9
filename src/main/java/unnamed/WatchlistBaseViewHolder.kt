package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** A row of the move dialog (layout_watchlist_move): a target watchlist's name and its used/limit count. */
class WatchlistBaseViewHolder(private val root: View) : ViewBinding {
    private val title: TextView = root.findViewById(R.id.title)!!
    private val count: TextView = root.findViewById(R.id.count)!!

    override fun getRoot(): View = root

    /** A full watchlist is shown disabled and can't be picked. */
    fun bind(item: WatchlistMoveUiModel, onClick: () -> Unit) {
        title.text = item.title
        count.text = item.info
        root.isEnabled = item.enabled
        title.isEnabled = item.enabled
        count.isEnabled = item.enabled
        root.setOnClickListener(if (item.enabled) View.OnClickListener { onClick() } else null)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): WatchlistBaseViewHolder =
            WatchlistBaseViewHolder(inflater.inflate(R.layout.layout_watchlist_move, parent, attach))
    }
}
