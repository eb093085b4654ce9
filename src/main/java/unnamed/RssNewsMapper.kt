/*
 * Converts a parsed RSS feed into a news model, one news item per feed item, newest first.
 */
package unnamed

import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.getImageUrl
import com.zalveria.android.util.getPlainDescription

import org.mcsoxford.rss.RSSFeed
import org.mcsoxford.rss.RSSItem

/**
 * Items without a link are dropped, since link.toString() is used for every item that is kept.
 */
internal fun rssFeedToNews(source: NewsSource): (RSSFeed) -> NewsModel = { feed ->
    val news = feed.items.asSequence()
        .filter { it.link != null }
        .map { it.news(source) }
        .toList()
        .sortedByDescending { it.date }
    NewsModel(news)
}

private fun RSSItem.news(source: NewsSource): NewsItemModel {
    val originalDescription = getPlainDescription(content ?: description.orEmpty())
    // Removes text from "submitted" through "comments]", allowing one run of line breaks in
    // between.
    val description = originalDescription.replace("submitted(.*\\n*.*)comments]".toRegex(), "")
    return NewsItemModel(
        source = source.name,
        title = title,
        link = link.toString(),
        description = description,
        date = pubDate,
        image = getImageUrl(content ?: this.description)
    )
}
