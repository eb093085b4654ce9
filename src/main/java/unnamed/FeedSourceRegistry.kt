package unnamed

import java.util.concurrent.ConcurrentHashMap

import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient

/**
 * Registry of built-in news feeds and Reddit subreddits.
 */
class FeedSourceRegistry(okHttpClient: OkHttpClient) {

    /**
     * The last news of each provider, by provider id. Thread-safe map keyed by string; shared
     * across threads without extra locking.
     */
    val cache = ConcurrentHashMap<String, List<News>>()

    // Built-in feeds followed by Reddit subreddits.
    val sources: List<NewsSource> = listOf(
        NewsSourceFeed(okHttpClient, 1),
        NewsSourceFeed(okHttpClient, 5),
        NewsSourceFeed(okHttpClient, 2),
        NewsSourceFeed(okHttpClient, 0),
        NewsSourceFeed(okHttpClient, 4),
        NewsSourceFeed(okHttpClient, 3),
        NewsSource2(okHttpClient, "r/Bitcoin"),
        NewsSource2(okHttpClient, "r/Ethereum"),
        NewsSource2(okHttpClient, "r/altcoin"),
        NewsSource2(okHttpClient, "r/CryptoCurrency"),
        NewsSource2(okHttpClient, "r/CryptoMarkets"),
    )

    /**
     * Built with no arguments, so it is not one of the listed sources.
     */
    val fallbackSource: NewsSource2 = NewsSource2()

    /**
     * Find a built-in source by key, or null if not found.
     */
    fun findSource(key: String?): NewsSource? {
        // Compares keys with ==, so a null key matches only a source whose key is null; the first
        // match in list order wins.
        return synchronized(sources) { sources.firstOrNull { it.id == key } }
    }

    fun updateState(provider: String, items: List<News>) {
        cache[provider] = items
    }

    /** The bookmarks source holds only bookmarked news. */
    fun filterBookmarkedNews(items: List<News>): List<News> = items.map { it.copy(bookmarked = true) }

    /** The provider's news, each marked when it is among the bookmarks. */
    fun withBookmarks(provider: String, source: NewsSource?, items: List<News>): Single<List<News>> =
        fallbackSource.newsObservable().map { bookmarks -> items.map { it.copy(bookmarked = it in bookmarks) } }
}
