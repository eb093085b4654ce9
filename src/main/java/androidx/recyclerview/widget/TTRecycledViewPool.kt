/*
 * Wraps the pool's detach step in runCatching so that a failure is logged, along with each
 * viewType's scrap heap size, instead of being thrown.
 */
package androidx.recyclerview.widget

import com.zalveria.android.util.log.Logger

/**
 * detach 出错时记录缓存池中各 viewType 的数量，避免崩溃
 */
open class TTRecycledViewPool : RecyclerView.RecycledViewPool() {

    fun debug(): ArrayList<String> {
        val data = ArrayList<String>()
        for (count in 0 until mScrap.size()) {
            val viewType = mScrap.keyAt(count)
            val scrapData = mScrap[mScrap.keyAt(count)]
            data.add("Key: $viewType, value: ${scrapData?.mScrapHeap?.size}")
        }
        return data
    }

    override fun detachForPoolingContainer(adapter: RecyclerView.Adapter<*>, isBeingReplaced: Boolean) {
        // The snapshot is taken before super runs, so the log shows the counts as they were before
        // detaching.
        val debug = debug()
        runCatching {
            super.detachForPoolingContainer(adapter, isBeingReplaced)
        }.onFailure {
            Logger.e(it, "detachForPoolingContainer error: $debug")
        }
    }
}
