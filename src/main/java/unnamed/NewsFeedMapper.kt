/*
 * Turns parsed RSS data into news models tagged with the source's name. A whole feed becomes a
 * NewsModel of filtered items sorted by publish date, and a single item becomes one NewsItemModel.
 * The mode chosen at construction decides which cast is applied to the untyped input.
 */
package unnamed

import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.getPlainDescription
import org.mcsoxford.rss.RSSFeed
import org.mcsoxford.rss.RSSItem

// Mode 0 maps a whole feed, any other mode maps a single item.
class NewsFeedMapper(
    val source: NewsSourceFeed,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            // The input must match the mode, or the cast throws ClassCastException.
            val feed = input as RSSFeed
            // Items with a blank title, a missing or blank description, or a link without a host
            // are dropped before mapping. Sorting then puts the earliest date first, so items
            // dated 3 and 1 come out as 1, 3.
            NewsModel(
                newsList = feed.items
                    .asSequence()
                    .filter { item ->
                        item.title.isNotBlank() &&
                            item.description?.isNotBlank() == true &&
                            item.link.host.isNullOrBlank().not()
                    }
                    .map { item ->
                        NewsItemModel(
                            newsSource = source.name,
                            title = item.title,
                            link = item.link.toString(),
                            description = getPlainDescription(item.description),
                            publishDate = item.pubDate,
                            thumbnailUrl = item.enclosure?.url?.toString()
                        )
                    }
                    .toList()
                    .sortedBy { item -> item.publishDate }
            )
        }
        else -> {
            // Unlike mode 0, this single item is mapped without the title, description or link
            // checks.
            val item = input as RSSItem
            NewsItemModel(
                newsSource = source.name,
                title = item.title,
                link = item.link.toString(),
                description = getPlainDescription(item.description),
                publishDate = item.pubDate,
                thumbnailUrl = item.enclosure?.url?.toString()
            )
        }
    }
}
