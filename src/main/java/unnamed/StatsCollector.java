/*
 * Keeps cache hit and miss counts plus download and bitmap totals, counts and averages.
 * createSnapshot copies these into a StatsSnapshot, along with the memory cache's current and
 * maximum size and the current time. The constructor starts a dedicated thread and builds a
 * TargetHandler on its looper, passing this collector to it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;

public final class StatsCollector {
    public long averageDownloadSize;
    public long averageOriginalBitmapSize;
    public long averageTransformedBitmapSize;
    public long cacheHits;
    public long cacheMisses;
    public final TargetHandler handler;
    public final FunctionAdapter4 owner;
    public int downloadCount;
    public int originalBitmapCount;
    public int transformedBitmapCount;
    public long totalDownloadSize;
    public long totalOriginalBitmapSize;
    public long totalTransformedBitmapSize;

    public StatsCollector(FunctionAdapter4 cache) {
        this.owner = cache;
        // Priority 10 is the value of Process.THREAD_PRIORITY_BACKGROUND.
        HandlerThread statsThread = new HandlerThread("Picasso-Stats", 10);
        statsThread.start();
        Looper looper = statsThread.getLooper();
        StringBuilder sharedBuilder = PicassoUtils.sharedBuilder;
        Handler keepAlive = new LooperHandler(looper, 1);
        // Sends one message to a LooperHandler on the same looper after 1000 ms.
        keepAlive.sendMessageDelayed(keepAlive.obtainMessage(), 1000);
        this.handler = new TargetHandler(statsThread.getLooper(), this, 1);
    }

    public final StatsSnapshot createSnapshot() {
        // owner.cache must be a MemoryCache, otherwise this cast throws ClassCastException.
        LruCache cache = (MemoryCache) this.owner.cache;
        return new StatsSnapshot(cache.maxSize(), cache.size(), this.cacheHits, this.cacheMisses, this.totalDownloadSize, this.totalOriginalBitmapSize, this.totalTransformedBitmapSize, this.averageDownloadSize, this.averageOriginalBitmapSize, this.averageTransformedBitmapSize, this.downloadCount, this.originalBitmapCount, this.transformedBitmapCount, System.currentTimeMillis());
    }
}
