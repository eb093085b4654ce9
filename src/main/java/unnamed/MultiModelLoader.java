/*
 * Combines several model loaders into one. handles is true when any of the wrapped loaders handles
 * the model. buildLoadData asks each handling loader for load data and gathers their fetchers into
 * one MultiFetcher that shares the pool.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MultiModelLoader implements ModelLoader {
    public final ArrayList modelLoaders;
    public final Pools.Pool pool;
    public MultiModelLoader(ArrayList modelLoaders, ObjectPool pool) {
        this.modelLoaders = modelLoaders;
        this.pool = pool;
    }

    @Override
    public final ModelLoadData buildLoadData(Object model, int width, int height, Options options) {
        ArrayList arrayList = this.modelLoaders;
        int size = arrayList.size();
        int i = 0;
        ArrayList arrayList2 = new ArrayList(size);
        // Ends up as the source key of the last loader that returned data; if loaders A and B both
        // return data, B's key is used and A's is overwritten.
        CacheKey cacheKey = null;
        while (i < size) {
            ModelLoader modelLoader = (ModelLoader) arrayList.get(i);
            if (modelLoader.handles(model)) {
                ModelLoadData buildLoadData = modelLoader.buildLoadData(model, width, height, options);
                if (buildLoadData != null) {
                    cacheKey = buildLoadData.sourceKey;
                    arrayList2.add(buildLoadData.fetchers);
                }
            }
            i++;
        }
        // Returns null when no loader produced data, or when the last data returned had a null
        // source key.
        if (arrayList2.isEmpty() || cacheKey == null) {
            return null;
        }
        return new ModelLoadData(cacheKey, new MultiFetcher(arrayList2, this.pool));
    }

    @Override
    public final boolean handles(Object model) {
        // Stops at the first loader that handles the model.
        Iterator it = ((ArrayList) this.modelLoaders).iterator();
        while (it.hasNext()) {
            if (((ModelLoader) it.next()).handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
    }
}
