/*
 * Handles three steps of one instrument's data flow, chosen by kind. Kind 0 turns a user Resource
 * into an Observable of instrument-data resources. Kind 1 pushes a resource into the loader's
 * subject for this id. Any other kind stores data in the loader's cache. Kind 0 creates a kind-2
 * instance to cache freshly loaded data.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.entities.InstrumentId
import io.reactivex.Observable

class InstrumentDataHandler(
    private val loader: InstrumentDataLoader,
    private val id: InstrumentId,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Maps the user state to a stream of instrument data resources
        0 -> when (val userResource = value as Resource<*>) {
            is Loading -> Observable.just(Loading(loader.cache.get(id)))
            is Failure -> Observable.just(Failure(userResource.throwable, loader.cache.get(id)))
            is Success -> {
                val userSessionId = (userResource.data as UserModel).sessionId
                val cachedData = loader.cache.get(id)
                // Cached data counts as current only when it was loaded under the same user
                // session, so a new session forces a reload.
                val alreadyLoaded = userSessionId == cachedData?.userSessionId
                if (alreadyLoaded) Observable.just(Success(cachedData))
                else {
                    val saveToCache = InstrumentDataHandler(loader, id, 2)
                    // Emits Loading with the stale cached data first, then Success, or on error a
                    // Failure that still carries the cached data.
                    loader.repository.getInstrumentData(id)
                        .doOnSuccess { saveToCache(it) }
                        .map<Resource<InstrumentData>> { Success(it) }
                        .onErrorReturn { Failure(it, cachedData) }
                        .toObservable()
                        .startWith(Loading(cachedData))
                }
            }
            else -> Observable.empty<Any>()
        }
        // Forwards the resource to the instrument's subject
        1 -> {
            @Suppress("UNCHECKED_CAST")
            loader.subjects[id]?.onNext(value as Resource<InstrumentData>)
            Unit
        }
        // Stores loaded data in the cache
        else -> {
            loader.cache.put(id, value as InstrumentData)
            Unit
        }
    }
}
