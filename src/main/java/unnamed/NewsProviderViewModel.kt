/*
 * Loads one provider's news and posts it to LiveData as Loading, then Success or Failure.
 * Bookmarks reads the fallback source and keeps only bookmarked items. Other providers use the
 * cache when allowed, or else fetch from their registered source, update repository state and sort
 * by date, then pass through withBookmarks.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class NewsProviderViewModel(
    private val provider: String,
    private val newsRepository: FeedSourceRegistry
) : BaseViewModel() {

    val news = MutableLiveData<Resource<List<News>>>()

    fun loadNews(forceLoad: Boolean = true) {
        val cache = newsRepository.cache

        // Matched by exact string; this branch skips the cache and is not sorted here.
        val newsSource = if (provider == "Bookmarks") {
            newsRepository.fallbackSource
                .newsObservable()
                .map { items -> newsRepository.filterBookmarkedNews(items) }
        } else {
            val source = newsRepository.findSource(provider)
            // Cached news are reused unless a reload is forced
            val startingEvent = if (!forceLoad && cache.containsKey(provider)) {
                // Cached lists are returned as stored, without updateState or re-sorting.
                Single.just(cache.getValue(provider))
            } else if (source != null) {
                source.newsObservable()
                    .doOnSuccess { items -> newsRepository.updateState(provider, items) }
                    .map { items -> sortNewsByDate(items) }
            } else {
                Single.error(IllegalArgumentException("Provider not found: $provider"))
            }

            startingEvent
                .flatMap { items -> newsRepository.withBookmarks(provider, source, items) }
        }

        // Errors become Failure instead of ending the stream, so observers see Loading and then
        // one result, posted from the io thread via postValue.
        compositeDisposable.add(
            newsSource
                .map<Resource<List<News>>> { items -> Success(items) }
                .onErrorReturn { error -> Failure(error) }
                .toObservable()
                .startWithItem(Loading())
                .subscribeOn(Schedulers.io())
                .subscribe { state -> news.postValue(state) }
        )
    }
}

/** Newest first; news without a date last. */
private fun sortNewsByDate(items: List<News>): List<News> = items.sortedByDescending { it.date }
