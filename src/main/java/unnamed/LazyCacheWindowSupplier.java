/*
 * Deferred call that passes the cache window, index and count to LazyGridStateKt.a for mode 0 or
 * to LazyListStateKt.b otherwise, and returns its result.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class LazyCacheWindowSupplier implements Function0 {
    public final int mode;
    public final LazyLayoutCacheWindow cacheWindow;
    public final int count;
    public final int index;

    /**
     * Arguments arrive as index then count, and invoke forwards them in that same order to both
     * targets.
     */
    public LazyCacheWindowSupplier(LazyLayoutCacheWindow lazyLayoutCacheWindow, int index, int count, int mode) {
        this.mode = mode;
        this.cacheWindow = lazyLayoutCacheWindow;
        this.index = index;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return LazyGridStateKt.a(this.cacheWindow, this.index, this.count);
            default:
                return LazyListStateKt.b(this.cacheWindow, this.index, this.count);
        }
    }
}
