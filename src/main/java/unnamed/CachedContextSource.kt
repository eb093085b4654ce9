package unnamed

import android.content.Context

class CachedContextSource(val context: Context) : AdService {

    /**
     * The cache and each created source get separate factory instances built from this same
     * object.
     */
    private val cache = CacheWrapper(CompletableOp(ContextSourceFactory(this), 1))
    override fun createSource(): RxSingle<Any> {
        val source = SingleFactoryOp(ContextSourceFactory(this), 1)
        // Runs the cached completable first, then the source.
        return CompletableThenSingle(source, cache)
    }
}
