/*
 * Holds one concurrent hash map, created when the holder is constructed, for callers to share.
 */
package unnamed;

import com.zalveria.android.util.ConcurrentUtilKt;

import j$.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCacheHolder {

    public final ConcurrentHashMap cache = ConcurrentUtilKt.concurrentHashMapOf();

}
