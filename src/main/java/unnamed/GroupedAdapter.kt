package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of the accounts tab's portfolio statistics (the pager under the total, with its tabs).
 * Nothing in the app hands it pages, so the pager stays empty.
 */
class GroupedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        error("No statistics page")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
