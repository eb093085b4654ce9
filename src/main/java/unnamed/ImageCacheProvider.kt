/*
 * Builds image caches on demand. Any nonzero kind returns the process-wide disk cache, creating it
 * once under MultiAdapter.lock. Kind 0 builds a fresh memory cache sized from the app's heap
 * class. The memory cache and the returned result share one CacheSizeParams instance.
 */
package unnamed

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.os.StatFs
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers

class ImageCacheProvider(
    private val context: ImageCacheContext,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val appContext = context.appContext
        if (kind != 0) {
            return synchronized(MultiAdapter.lock) {
                // Reuses the stored cache, so only the first caller under the lock creates it.
                MultiAdapter.diskCache ?: run {
                    val fileSystem = Dispatchers2.dispatcher
                    val io = Dispatchers.IO
                    val cacheDir = appContext.cacheDir ?: throw IllegalStateException("cacheDir == null")
                    cacheDir.mkdirs()
                    val directory = CachePaths.fromFile(cacheDir.resolve("image_cache"))
                    // Fallback of 10 × 1024 × 1024 bytes if StatFs fails. Example: a 64 GiB volume
                    // gives about 1.37 GB at 2%, which is cut to the 262144000-byte cap.
                    var maxDiskCacheSize = 10485760L
                    try {
                        val dir = directory.toFile()
                        dir.mkdir()
                        val stats = StatFs(dir.absolutePath)
                        // 2% of the volume, kept between 10 MB and 250 MB
                        maxDiskCacheSize = (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong()
                            .coerceIn(10485760L, 262144000L)
                    } catch (e: Exception) {
                    }
                    val result = DiskImageCache(
                        maxDiskCacheSize = maxDiskCacheSize,
                        dispatcher = fileSystem,
                        directory = directory,
                        context = io
                    )
                    MultiAdapter.diskCache = result
                    result
                }
            }
        }

        // Share of the heap class given to the cache: 20%, or 15% on low-RAM devices; a failed
        // lookup keeps 20%.
        var maxSizePercent = 0.2
        try {
            val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                maxSizePercent = 0.15
            }
        } catch (e: Exception) {
        }
        var sizeBytes = 0
        val wrapper = CacheSizeParams(0.toByte(), 6)
        if (maxSizePercent > 0.0) {
            var memoryClassMb = 256
            try {
                val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!
                // Apps with the large-heap flag use largeMemoryClass; the 256 MB default stays if
                // the lookup fails.
                memoryClassMb = if ((appContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    activityManager.largeMemoryClass
                } else {
                    activityManager.memoryClass
                }
            } catch (e: Exception) {
            }
            val bytesPerKb = 1024.0
            // Example: memoryClass 256 at 20% gives 0.2 × 256 × 1024 × 1024 = 53687091 bytes.
            sizeBytes = (maxSizePercent * memoryClassMb * bytesPerKb * bytesPerKb).toInt()
        }
        // A non-positive size falls back to FunctionAdapter instead of a sized cache.
        val cache = if (sizeBytes > 0) {
            SizedMemoryCache(sizeBytes, wrapper)
        } else {
            FunctionAdapter(wrapper, 7)
        }
        return ImageCacheResult(cache, wrapper)
    }
}
