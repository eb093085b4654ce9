package unnamed

import com.zalveria.android.model.news.NewsItemModel
import io.reactivex.rxjava3.core.Single

/**
 * generalName defaults to name. Subclasses load the source's news, newest first, in
 * newsObservable.
 */
abstract class NewsSource(
    val name: String,
    val generalName: String = name,
    val label: String? = null,
    val detail: String? = null,
    val hint: String? = null
) {

    /** The provider id of the news tabs: the source's name. */
    val id: String get() = name

    /** Who publishes the source (several subreddits share one). */
    val provider: String get() = generalName

    /** The provider's contact address. */
    val site: String? get() = detail

    /** Every contact of the provider: address and phone. */
    val siteFull: String get() = listOfNotNull(detail?.trim(), hint).joinToString(", ")

    abstract fun newsObservable(): Single<List<News>>
}

/** A news item as the news screens list it. */
typealias News = NewsItemModel
