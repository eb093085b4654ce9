/*
 * Finds source data cached on disk. Each source key is looked up in the disk cache under the
 * helper's signature. For the first file found, that file's model loaders are tried in order until
 * one gives a fetcher whose data class the helper can decode. That fetcher loads with this object
 * as its callback, and each result is reported to the listener as coming from the data disk cache.
 * The index and current-file fields persist between startNext calls, so each call resumes where
 * the last one stopped.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class SourceFileFetcher implements DataFetcher, DataCallback {
    public final List cacheKeys;
    public List fileLoaders;
    public final DecodeHelper helper;
    /**
     * volatile so that cancel, called on another thread, sees the loader most recently set by
     * startNext.
     */
    public volatile LoadData currentLoader;
    /**
     * -1 means no key has been tried yet; the first advance makes it 0.
     */
    public int sourceIndex = -1;
    public int loaderIndex;
    public CacheKey currentKey;
    public File currentFile;
    public final CallbackListener callback;

    public SourceFileFetcher(List cacheKeys, DecodeHelper helper, CallbackListener callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Read once into a local so the null check and the cancel act on the same loader.
        LoadData loadData = this.currentLoader;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        // currentKey is passed as both the first and the last argument.
        this.callback.onSuccess(this.currentKey, obj, this.currentLoader.fetcher, DataSource3.DATA_DISK_CACHE, this.currentKey);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        this.callback.onError(this.currentKey, e, this.currentLoader.fetcher, DataSource3.DATA_DISK_CACHE);
    }

    @Override
    public final boolean startNext() {
        // Example: keys A and B, where A is not on disk and B's file has loaders L1 and L2. L1
        // builds no load data and L2 does. The first call misses A, hits B, skips L1, starts L2
        // and returns true. The next call finds loaderIndex at 2 of 2, advances sourceIndex to 2
        // and returns false.
        while (true) {
            List loaders = this.fileLoaders;
            if (loaders != null) {
                if (this.loaderIndex < loaders.size()) {
                    this.currentLoader = null;
                    boolean started = false;
                    while (!started && this.loaderIndex < this.fileLoaders.size()) {
                        ModelLoader modelLoader = (ModelLoader) this.fileLoaders.get(this.loaderIndex++);
                        File file = this.currentFile;
                        DecodeHelper decodeHelper = this.helper;
                        this.currentLoader = modelLoader.buildLoadData(file, decodeHelper.width, decodeHelper.height, decodeHelper.options);
                        if (this.currentLoader != null && this.helper.getLoadPath(this.currentLoader.fetcher.getDataClass()) != null) {
                            this.currentLoader.fetcher.loadData(this.helper.priority, this);
                            started = true;
                        }
                    }
                    // Returns after scanning this file's loaders even when none started, without
                    // moving on to the next key in the same call.
                    return started;
                }
            }
            int nextIndex = this.sourceIndex + 1;
            this.sourceIndex = nextIndex;
            if (nextIndex >= this.cacheKeys.size()) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) this.cacheKeys.get(this.sourceIndex);
            DecodeHelper decodeHelper = this.helper;
            DataCacheKey dataCacheKey = new DataCacheKey(cacheKey, decodeHelper.signature);
            File cacheFile = decodeHelper.diskCacheProvider.getDiskCache().get(dataCacheKey);
            this.currentFile = cacheFile;
            // On a miss, fileLoaders stays null or used up, so the loop goes straight on to the
            // next key.
            if (cacheFile != null) {
                this.currentKey = cacheKey;
                this.fileLoaders = this.helper.context.getRegistry().getModelLoaders(cacheFile);
                this.loaderIndex = 0;
            }
        }
    }
}
