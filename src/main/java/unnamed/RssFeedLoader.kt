package unnamed

import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.mcsoxford.rss.RSSConfig
import org.mcsoxford.rss.RSSFeed
import org.mcsoxford.rss.RSSReader

/**
 * Fetches and reads one RSS feed with the app's OkHttp client, on subscription (TaskDispatcher2
 * case 8 is its subscription body). The system property "zalveria.news.url" sends every feed to
 * that server instead, under the feed's host and path (e.g. a local file server).
 */
class RssFeedLoader(val httpClient: OkHttpClient) {

    fun fetchUrl(url: String): Single<RSSFeed> = Single.fromCallable {
        RSSReader(httpClient, RSSConfig()).load(resolve(url))
    }

    private fun resolve(url: String): String {
        val base = System.getProperty("zalveria.news.url") ?: return url
        return base.trimEnd('/') + "/" + url.substringAfter("://")
    }
}
