/*
 * Shows News rows in a RecyclerView. submit replaces the whole list and redraws every row before
 * running its callback, and each bound row opens its link through the fragment.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/** A news page's rows: title and description; a row opens its article. */
class NewsAdapter(private val fragment: Fragment) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    private var items: List<News> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.title)
        val description: TextView = view.requireViewById(R.id.description)
    }

    /** Shows [list], then runs [committed]. */
    fun submit(list: List<News>, committed: () -> Unit) {
        items = list
        // No diff is computed, so every visible row is rebound. committed runs only after the new
        // list is in place and the adapter has been notified.
        notifyDataSetChanged()
        committed()
    }

    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int = items.size

    /**
     * Ids come from the item's hashCode, so equal items share an id. RecyclerView uses them only
     * when stable ids are switched on.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
        // The listener is set again on every bind, so a recycled row opens the article of the item
        // it now shows, not the one it showed before.
        holder.itemView.setOnClickListener {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
        }
    }
}
