/*
 * Describes one news source picked by a numeric index. The companion's when-tables turn the index
 * into the name, label, detail and hint handed to the NewsSource base, and newsObservable turns it
 * into an RSS feed fetch. Fetches go through an RssFeedLoader built on the given OkHttpClient, and
 * RssFeedMapper converts each fetched body into News items.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient

class NewsSourceFeed(
    okHttpClient: OkHttpClient,
    private val sourceIndex: Int
) : NewsSource(
    name = sourceName(sourceIndex),
    label = sourceLogo(sourceIndex),
    detail = sourceEmail(sourceIndex),
    hint = sourcePhone(sourceIndex),
) {
    /**
     * Built once per instance and shared by every newsObservable call.
     */
    private val feedClient = RssFeedLoader(okHttpClient)

    /**
     * These helpers supply the superclass constructor arguments, where instance members are not
     * yet usable, so they take the index as a parameter.
     */
    companion object {
        // The four tables and newsObservable must agree on which index means which source, so
        // adding a source needs a branch in each of them.
        private fun sourceName(index: Int) = when (index) {
            1 -> "Cointelegraph"
            2 -> "CryptoDaily"
            3 -> "Learn 2 Trade"
            4 -> "NewsBTC"
            5 -> "U.Today"
            else -> "Bitcoin Magazine"
        }

        private fun sourceLogo(index: Int) = when (index) {
            1 -> "https://i1.feedspot.com/4648217.jpg"
            2 -> "https://cryptodaily.co.uk/assets/cryptodaily/img/cryptodaily-favicon-32x32.jpg"
            3 -> "https://learn2.trade/wp-content/uploads/2019/10/Learn-2-Trade-.png"
            4 -> "https://pbs.twimg.com/profile_images/979695585321140224/-1wYmsMQ_400x400.jpg"
            5 -> "https://pbs.twimg.com/profile_images/1088059770165174272/kPKhwgWn_400x400.jpg"
            else -> "https://pbs.twimg.com/profile_images/1080615182458650629/-iM5UfY1_400x400.jpg"
        }

        private fun sourceEmail(index: Int) = when (index) {
            1 -> "info@cointelegraph.com"
            2 -> "hello@cryptodaily.co.uk"
            3 -> "support@learn2.trade"
            4 -> "contact@newsbtc.com"
            5 -> "hello@u.today "
            else -> "editor@bitcoinmagazine.com"
        }

        // Only this table is nullable: index 2 yields a null hint.
        private fun sourcePhone(index: Int): String? = when (index) {
            1 -> "+1 (888) 362-0111"
            2 -> null
            3 -> "+44 20 3146 8423"
            4 -> "+1 (800) 758-5780"
            5 -> "053-489-2029"
            else -> "(256) 539-6100"
        }
    }

    /**
     * Each index fetches its own feed, and one RSS mapper, given this source, reads them all.
     * Index 0 reads Bitcoin Magazine. Index 5 and any index that is unmatched, including
     * negatives, fetch the U.Today feed. That differs from the metadata, where unmatched indexes
     * fall back to Bitcoin Magazine.
     */
    override fun newsObservable(): Single<List<News>> {
        // A failed fetch skips map and reaches the subscriber as the Single's error; an exception
        // thrown inside map also becomes that error.
        return when (sourceIndex) {
            0 -> feedClient.fetchUrl("https://bitcoinmagazine.com/.rss/full/")
                .map { RssFeedMapper(this, 0).news(it) }

            1 -> feedClient.fetchUrl("https://cointelegraph.com/feed")
                .map { RssFeedMapper(this, 0).news(it) }
            2 -> feedClient.fetchUrl("https://cryptodaily.co.uk/feed/")
                .map { RssFeedMapper(this, 0).news(it) }
            3 -> feedClient.fetchUrl("https://learn2.trade/feed/")
                .map { RssFeedMapper(this, 0).news(it) }
            4 -> feedClient.fetchUrl("https://www.newsbtc.com/feed/")
                .map { RssFeedMapper(this, 0).news(it) }
            else -> feedClient.fetchUrl("https://u.today/newrss")
                .map { RssFeedMapper(this, 0).news(it) }
        }
    }
}
