package unnamed

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.search.data.FeaturedExchange
import com.zalveria.android.feature.search.data.SearchablePair
import com.zalveria.android.util.extensions.isPortrait

/**
 * Featured instruments are grouped by exchange label; the key may be null.
 */
data class SearchDashboardUiModel(
    val popular: List<SearchablePair>,
    val featured: List<SearchablePair>,
    val exchangeGroups: Map<String?, List<FeaturedExchange>>
) {
    /** Shows the sections in [recyclerView], whose context is the search screen; a tap on an entry searches for it. */
    fun applyTo(recyclerView: RecyclerView) {
        val activity = recyclerView.context as Activity
        val adapter = SearchSuggestionsAdapter(activity)
        // Heights up to 580 dp count as small. For example, a small portrait screen shows 6
        // popular and 3 featured items, a taller portrait screen shows 9 and 6, and landscape
        // shows 12 and 6.
        val isSmallScreen = activity.resources.configuration.screenHeightDp <= 580
        val popularCount = if (activity.isPortrait()) (if (isSmallScreen) 6 else 9) else 12
        val featuredCount = if (activity.isPortrait() && isSmallScreen) 3 else 6
        if (popular.isNotEmpty()) {
            adapter.addSection(activity.getString(R.string.popular), popular.take(popularCount))
        }
        if (featured.isNotEmpty()) {
            adapter.addSection(activity.getString(R.string.featured), featured.take(featuredCount))
        }
        // Each exchange group is a header followed by its entries
        val items = ArrayList<Any>()
        for ((title, entries) in exchangeGroups) {
            items.add(SearchSectionHeader(title.orEmpty()))
            items.addAll(entries)
        }
        // Appends happen under the list's own lock, so they don't interleave with other code that
        // locks the same list.
        synchronized(adapter.items) {
            adapter.items.addAll(items)
        }
        // The grid has 6 spans, and the span lookup decides how many of them each header or
        // entry takes.
        val manager = GridLayoutManager(activity.applicationContext, 6)
        manager.spanSizeLookup = SearchSpanSizeLookup(adapter)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }
}
