package unnamed

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

/**
 * Registry of built-in news feeds and Reddit subreddits.
 */
class FeedSourceRegistry(okHttpClient: OkHttpClient) {

    /**
     * Thread-safe map keyed by string; shared across threads without extra locking.
     */
    val cache = ConcurrentHashMap<String, NewsSource>()

    // Built-in feeds followed by Reddit subreddits.
    val sources: List<NewsSource> = listOf(
        NewsSourceFeed(okHttpClient, 1),
        NewsSourceFeed(okHttpClient, 5),
        NewsSourceFeed(okHttpClient, 2),
        NewsSourceFeed(okHttpClient, 0),
        NewsSourceFeed(okHttpClient, 4),
        NewsSourceFeed(okHttpClient, 3),
        NewsSourceSubreddit(okHttpClient, "r/Bitcoin"),
        NewsSourceSubreddit(okHttpClient, "r/Ethereum"),
        NewsSourceSubreddit(okHttpClient, "r/altcoin"),
        NewsSourceSubreddit(okHttpClient, "r/CryptoCurrency"),
        NewsSourceSubreddit(okHttpClient, "r/CryptoMarkets"),
    )

    /**
     * Built with no arguments, so it is not one of the listed sources.
     */
    val fallbackSource: NewsSourceSubreddit = NewsSourceSubreddit()

    /**
     * Find a built-in source by key, or null if not found.
     */
    fun findSource(key: String?): NewsSource? {
        // Compares keys with ==, so a null key matches only a source whose key is null; the first
        // match in list order wins.
        return synchronized(sources) { sources.firstOrNull { it.key == key } }
    }

}
