package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.search.data.FeaturedExchange
import com.zalveria.android.feature.search.data.SearchablePair
import com.zalveria.android.feature.search.presentation.SearchActivity

/** A section title of the search dashboard. */
data class SearchSectionHeader(val title: String)

/**
 * The search dashboard's rows: section headers, pairs and exchanges. A tap on a pair or an
 * exchange puts its query (else its name) in the search field. Every read and write of items
 * locks on items.
 */
class SearchSuggestionsAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()

    fun addSection(title: String, pairs: Collection<SearchablePair>) {
        synchronized(items) {
            items.add(SearchSectionHeader(title))
            items.addAll(pairs)
        }
    }

    fun itemAt(position: Int): Any = synchronized(items) { items[position] }

    override fun getItemCount(): Int = synchronized(items) { items.size }

    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is SearchSectionHeader -> R.layout.search_popular_header
        is FeaturedExchange -> R.layout.search_popular_exchange
        else -> R.layout.search_popular_pair
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.title)!!
        when (val item = itemAt(position)) {
            is SearchSectionHeader -> title.text = item.title
            is FeaturedExchange -> {
                title.text = item.name
                holder.itemView.setOnClickListener { search(item.name) }
            }
            is SearchablePair -> {
                title.text = item.name
                holder.itemView.setOnClickListener { search(item.query ?: item.name) }
            }
        }
    }

    private fun search(query: String) {
        (activity as? SearchActivity)?.setSearchQuery(query)
    }
}

/** Six spans a row: a header takes the row, an exchange half of it, a pair a third. */
class SearchSpanSizeLookup(private val adapter: SearchSuggestionsAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (adapter.itemAt(position)) {
        is SearchSectionHeader -> 6
        is FeaturedExchange -> 3
        else -> 2
    }
}
