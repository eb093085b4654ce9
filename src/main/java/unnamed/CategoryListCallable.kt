/*
 * Loads the category list for a currency, either from a repository cache or from the API, and
 * returns it as a Single of mapped items. The mode picks one of two parallel caches, and each has
 * its own lock on the repository. The lock is taken inside call() and released right away on a
 * cache hit. Otherwise it is released in doFinally once the network Single terminates or is
 * disposed. Fetched lists are sorted by name before they are cached and mapped.
 */
package unnamed

import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.RichTextMethod
import java.util.concurrent.Callable

internal class CategoryListCallable(
    private val repository: CategoryRepository,
    private val forceRefresh: Boolean,
    private val currency: Currency,
    private val richTextMethod: RichTextMethod,
    private val mode: Int
) : Callable<Single<*>> {

    // Mode 0 works on the primary category cache, any other value on the secondary one
    override fun call(): Single<*> {
        when (mode) {
            0 -> {
                repository.cacheLock.lock()
                // The cache is reused only when no refresh is forced, the cached currency matches
                // and a list exists. Otherwise control falls through with the lock still held.
                if (!forceRefresh && repository.cachedCurrency == currency) {
                    repository.cachedList?.let {
                        repository.cacheLock.unlock()
                        return Single.just(repository.mapItems(it, currency, richTextMethod))
                    }
                }

                // On this path the lock stays held across the whole request, so another call on
                // the same cache blocks until this Single finishes.
                return repository.api.fetchCategories(currency = currency.code)
                    .doOnSuccess {
                        // The cache stores a name-sorted copy, and the map step sorts the same
                        // response again, so cached and emitted items share one order.
                        val sortedList = it.sortedBy { item -> item.name }
                        repository.cachedCurrency = currency
                        repository.cachedList = sortedList
                    }
                    .doFinally {
                        repository.cacheLock.unlock()
                    }
                    .map { list -> repository.mapItems(list.sortedBy { item -> item.name }, currency, richTextMethod) }
            }
            else -> {
                // This branch mirrors mode 0 but uses the secondary lock, currency, list and
                // endpoint.
                repository.secondaryCacheLock.lock()
                if (!forceRefresh && repository.secondaryCachedCurrency == currency) {
                    repository.secondaryCachedList?.let {
                        repository.secondaryCacheLock.unlock()
                        return Single.just(repository.mapItems(it, currency, richTextMethod))
                    }
                }

                return repository.api.fetchSecondaryCategories(currency = currency.code)
                    .doOnSuccess {
                        val sortedList = it.sortedBy { item -> item.name }
                        repository.secondaryCachedCurrency = currency
                        repository.secondaryCachedList = sortedList
                    }
                    .doFinally {
                        repository.secondaryCacheLock.unlock()
                    }
                    .map { list -> repository.mapItems(list.sortedBy { item -> item.name }, currency, richTextMethod) }
            }
        }
    }
}
