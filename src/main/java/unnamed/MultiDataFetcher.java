/*
 * Tries a list of data fetchers one at a time and registers itself as each one's callback.
 * Non-null data goes straight to the caller's callback. Null data or a failure moves on to the
 * next fetcher, and once the last one fails the caller gets a GlideException carrying every
 * collected exception. loadData borrows the exception list from the pool and cleanup returns it.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiDataFetcher implements DataFetcher, DataCallback {

    public final Pools.Pool pool;
    public final ArrayList fetchers;
    public Priority priority;
    public DataCallback callback;
    public List exceptions;
    public int currentIndex;
    public boolean isCancelled;

    /**
     * An empty list is rejected; getDataClass, getDataSource and the first loadData all read index
     * 0.
     */
    public MultiDataFetcher(ArrayList fetchers, Pools.Pool pool) {
        this.pool = pool;
        if (fetchers.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = fetchers;
        currentIndex = 0;
    }

    @Override
    public final Class getDataClass() {
        return ((DataFetcher) fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        List list = exceptions;
        if (list != null) {
            pool.release(list);
        }
        exceptions = null;
        Iterator it = fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cleanup();
        }
    }

    @Override
    public final DataSource3 getDataSource() {
        return ((DataFetcher) fetchers.get(0)).getDataSource();
    }

    @Override
    public final void cancel() {
        isCancelled = true;
        Iterator it = fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        if (obj != null) {
            callback.onDataReady(obj);
        } else {
            startNextOrFail();
        }
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        List list = exceptions;
        Preconditions2.checkNotNull(list, "Argument must not be null");
        list.add(exception);
        startNextOrFail();
    }

    @Override
    public final void loadData(Priority priority,  DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        // The list is taken only once, so later fetchers reuse it and exceptions accumulate across
        // attempts.
        if (exceptions == null) {
            exceptions = (List) pool.acquire();
        }
        ((DataFetcher) fetchers.get(currentIndex)).loadData(priority, this);
        // Re-applies cancel if it arrived while the child's loadData was running.
        if (isCancelled) {
            cancel();
        }
    }

    public final void startNextOrFail() {
        if (isCancelled) {
            return;
        }
        // With three fetchers, failures at indexes 0 and 1 advance to 1 and 2; a failure at index
        // 2 reports all three exceptions.
        if (currentIndex < fetchers.size() - 1) {
            currentIndex++;
            loadData(priority, callback);
        } else {
            Preconditions2.checkNotNull(exceptions);
            // Passes a copy because cleanup releases the original list back to the pool.
            callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(exceptions)));
        }
    }
}
