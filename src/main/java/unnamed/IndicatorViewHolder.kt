package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the layout's indicator list (item_indicator). */
class IndicatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = IndicatorItemBinding.bind(view)
}
