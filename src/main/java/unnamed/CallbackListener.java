/*
 * Receives the outcome of a fetch for a cache key: on success the data plus the key actually used,
 * on failure the exception.
 */
package unnamed;

public interface CallbackListener {
    void onSuccess(CacheKey cacheKey, Object data, ResourceFetcher fetcher, DataSource3 source, CacheKey actualCacheKey);
    void onError(CacheKey cacheKey, Exception exception, ResourceFetcher fetcher, DataSource3 source);
}
