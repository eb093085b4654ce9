/*
 * Serves a news list either from bookmarks read from disk storage or from a subreddit's RSS feed
 * fetched over HTTP, chosen by constructor. mode selects the branch in newsObservable, and
 * upstream and store change meaning with it: a shared disk read plus its cached result, or a feed
 * URL plus its loader.
 */
package unnamed

import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.DataStorageHelper
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient

class NewsSource2 : NewsSource {

    val mode: Int
    val upstream: Any
    var store: Any? = null

    constructor() : super("Bookmarks") {
        mode = 0
        // Read errors give an empty NewsModel; replay(1) plus autoConnect runs the read once, on
        // first subscription, and shares that result.
        upstream = DataStorageHelper.read("news_bookmarks", NewsModel::class.java, NewsModel())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { NewsModel() }
            .doOnSuccess { store = it }
            .toObservable()
            .replay(1)
            .autoConnect()
    }

    constructor(okHttpClient: OkHttpClient, subreddit: String) : super(
        subreddit,
        "Reddit",
        "https://i3.feedspot.com/4648394.jpg",
        "contact@reddit.com",
        "+1 (866) 993-2895"
    ) {
        mode = 1
        store = RssFeedLoader(okHttpClient)
        upstream = "https://www.reddit.com/$subreddit/.rss"
    }

    @Suppress("UNCHECKED_CAST")
    override fun newsObservable(): Single<List<News>> {
        return when (mode) {
            0 -> {
                // Until the read has stored its result, this waits on the shared disk read rather
                // than starting another.
                if (store == null) {
                    Logger.d("Cache empty, run fromDisk()")
                    (upstream as Observable<NewsModel>).firstOrError().map { it.list }
                } else {
                    Logger.d("Cache $store")
                    Single.just((store as NewsModel).list)
                }
            }
            else -> (store as RssFeedLoader).fetchUrl(upstream as String)
                .map { xmlPayload ->
                    rssFeedToNews(this)(xmlPayload).list
                }
        }
    }
}
