/*
 * Turns RSS data into news models: mode 0 maps a whole RSSFeed to a NewsModel, and any other mode
 * maps one RSSItem to a NewsItemModel tagged with the source name.
 */
package unnamed

import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.getImageUrl
import com.zalveria.android.util.getPlainDescription
import org.mcsoxford.rss.RSSFeed
import org.mcsoxford.rss.RSSItem

class RssFeedMapper(private val source: NewsSourceFeed, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val feed = value as RSSFeed
                // Untitled items are dropped and the rest go through a mode-1 mapper, so titled
                // items A (older) and B (newer) come out as B, A.
                @Suppress("UNCHECKED_CAST")
                val list = feed
                    .items
                    .asSequence()
                    .filter { it.title != null }
                    .map(RssFeedMapper(source, 1))
                    .toList()
                    .sortedWith(compareByDescending { (it as NewsItemModel).date }) as List<NewsItemModel>
                return NewsModel(list)
            }
            else -> {
                val item = value as RSSItem
                // The text description falls back to empty, while the image lookup gets the raw,
                // possibly null, description.
                return NewsItemModel(
                    source.name,
                    item.title,
                    item.link.toString(),
                    getPlainDescription(item.description.orEmpty()),
                    item.pubDate,
                    getImageUrl(item.description),
                )
            }
        }
    }

    /** A feed's items as news, newest first. */
    fun news(feed: RSSFeed): List<News> = (invoke(feed) as NewsModel).list
}
