/*
 * Looks in the disk cache for an already transformed resource and, on a hit, starts fetching it.
 * startNext walks each pair of source cache key and usable resource class and builds a
 * DiskCacheKey for that pair. On a hit it tries the registry's model loaders for the cached file
 * until one yields load data with a load path. Indices, loader list, file and keys live in fields,
 * so a later call resumes where the previous one stopped.
 */
package unnamed;

import androidx.collection.ArrayMap;

import j$.util.DesugarCollections;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DiskCacheLoadGenerator implements LoadGenerator, FetchCallback {
    public File cacheFile;
    public DiskCacheKey cacheKey;
    public final GeneratorCallback callback;
    public int listIndex;
    public volatile LoadData loadData;
    public List modelLoaders;
    public int modelLoaderIndex;
    public CacheKey sourceKey;
    public final LoadHelper helper;
    /**
     * Starts at -1 so the first increment in startNext selects resource class 0.
     */
    public int resourceClassIndex = -1;

    public DiskCacheLoadGenerator(LoadHelper helper, GeneratorCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        ArrayList sourceKeys = this.helper.getCacheKeys();
        boolean started = false;
        if (!sourceKeys.isEmpty()) {
            LoadHelper loadHelper = this.helper;
            Registry registry = loadHelper.context.getRegistry();
            Class modelClass = loadHelper.model.getClass();
            Class resourceClass = loadHelper.resourceClass;
            Class transcodeClass = loadHelper.transcodeClass;
            ResourceClassCache classCache = registry.resourceClassCache;
            // Borrows the single reusable lookup key by swapping in null, so two threads never
            // fill the same instance; a thread that finds null builds a fresh key. The key is put
            // back after the lookup.
            MultiClassKey multiClassKey = (MultiClassKey) ((AtomicReference) classCache.keyRef).getAndSet(null);
            if (multiClassKey == null) {
                multiClassKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
            } else {
                multiClassKey.first = modelClass;
                multiClassKey.second = resourceClass;
                multiClassKey.third = transcodeClass;
            }
            List resourceClasses;
            synchronized ((ArrayMap) classCache.classes) {
                resourceClasses = (List) ((ArrayMap) classCache.classes).get(multiClassKey);
            }
            ((AtomicReference) classCache.keyRef).set(multiClassKey);
            // On a miss the list is computed: for each data class the model loaders produce, each
            // class the decoders make from it into resourceClass is kept once, and only if a
            // transcoder leads to transcodeClass.
            if (resourceClasses == null) {
                ArrayList found = new ArrayList<>();
                resourceClasses = found;
                for (Class dataClass : (ArrayList<Class>) registry.modelLoaderRegistry.getDataClasses(modelClass)) {
                    for (Class decodedClass : (ArrayList<Class>) registry.decoderRegistry.getResourceClasses(dataClass, resourceClass)) {
                        // keep only resource classes that can be transcoded to the requested type
                        if (!registry.transcoderRegistry.getTranscodeClasses(decodedClass, transcodeClass).isEmpty() && !found.contains(decodedClass)) {
                            found.add(decodedClass);
                        }
                    }
                }
                registry.resourceClassCache.put(modelClass, resourceClass, transcodeClass, DesugarCollections.unmodifiableList(resourceClasses));
            }
            if (!resourceClasses.isEmpty()) {
                while (true) {
                    List list = this.modelLoaders;
                    if (list != null && this.modelLoaderIndex < list.size()) {
                        this.loadData = null;
                        // Resumes at modelLoaderIndex. A loader counts only if it builds load data
                        // and the helper has a load path for its fetcher's data class. If the list
                        // runs out first, false is returned and the next call moves on to the next
                        // pair.
                        while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                            ModelLoader modelLoader = (ModelLoader) this.modelLoaders.get(this.modelLoaderIndex++);
                            File file = this.cacheFile;
                            LoadHelper current = this.helper;
                            this.loadData = modelLoader.buildLoadData(file, current.width, current.height, current.options);
                            if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                                this.loadData.fetcher.load(this.helper.priority, this);
                                started = true;
                            }
                        }
                        return started;
                    }
                    // Advances in row order. With 2 source keys and 3 resource classes the pairs
                    // go (0,0), (0,1), (0,2), (1,0) and so on. When resourceClassIndex reaches 3,
                    // listIndex becomes 1; when listIndex reaches 2, every pair is spent and false
                    // is returned.
                    if (++this.resourceClassIndex >= resourceClasses.size()) {
                        if (++this.listIndex >= sourceKeys.size()) {
                            return false;
                        }
                        this.resourceClassIndex = 0;
                    }
                    CacheKey key = (CacheKey) sourceKeys.get(this.listIndex);
                    Class candidateClass = (Class) resourceClasses.get(this.resourceClassIndex);
                    Transformation transformation = this.helper.getTransformation(candidateClass);
                    LoadHelper current;
                    // The disk key covers the source key, signature, size, transformation,
                    // resource class and options, so a hit means that exact transformed result was
                    // cached.
                    this.cacheKey = new DiskCacheKey((current = this.helper).context.arrayPool, key, current.signature, current.width, current.height, transformation, candidateClass, current.options);
                    File file = current.diskCacheProvider.getDiskCache().get(this.cacheKey);
                    this.cacheFile = file;
                    if (file != null) {
                        this.sourceKey = key;
                        this.modelLoaders = this.helper.context.getRegistry().getModelLoaders(file);
                        this.modelLoaderIndex = 0;
                    }
                }
            }
            // An empty resource class list is an error unless the requested type is File, in which
            // case false is returned.
            if (!File.class.equals(this.helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + String.valueOf(this.helper.model.getClass()) + " to " + this.helper.transcodeClass);
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        // Read once into a local, so a concurrent change of the volatile field cannot make the
        // null check and the call see different values.
        LoadData current = this.loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        // Passes sourceKey first and the disk cache key last, marking the source as the resource
        // disk cache.
        this.callback.onFetchReady(this.sourceKey, obj, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.cacheKey);
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        // Failure is reported under the disk cache key rather than the source key.
        this.callback.onFetchFailed(this.cacheKey, exc, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
