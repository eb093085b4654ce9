package unnamed

import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.imageUrl
import com.zalveria.android.util.plainDescription

import org.mcsoxford.rss.RSSFeed
import org.mcsoxford.rss.RSSItem

/**
 * Items without a link are dropped before mapping, so link.toString() below never sees null.
 * Result is newest first by item date.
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
    val originalDescription = this.content.plainDescription
    // Strips the "submitted ... comments]" trailer from descriptions; the dot does not match
    // newlines, so the span covers at most two lines.
    val description = originalDescription.replace("submitted(.*\\n*.*)comments]".toRegex(), "")
    return NewsItemModel(
        sourceName = source.sourceName,
        title = title,
        link = link.toString(),
        description = description,
        date = pubDate,
        imageUrl = this.content.imageUrl
    )
}
