/*
 * Carries an asset's use case, URI, cache key, version and buffer; file, loader and onComplete
 * start null.
 */
package unnamed

import java.io.File

class AssetRequest(
    val useCase: String,
    val assetUri: String,
    val cacheKey: String?,
    val version: Int,
    val buffer: FloatArray?
) {
    var file: File? = null
    var loader: AssetLoader? = null
    var onComplete: Runnable? = null
}
