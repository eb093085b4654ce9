/*
 * Builds a UriFetcher only for http and https URIs, returning null for any other scheme.
 */
package unnamed

import android.net.Uri

class UriFetcherFactory(
    val cacheA: Lazy<*>,
    val cacheB: Lazy<*>,
    val useCache: Boolean
) : x93 {

    override fun a(data: Any, options: ImageRequestOptions): y93? {
        // Throws ClassCastException when data is not a Uri.
        val uri = data as Uri
        val scheme = uri.scheme
        // Comparison is case-sensitive, and a null scheme also returns null.
        if (scheme != "http" && scheme != "https") {
            return null
        }
        return UriFetcher(uri.toString(), options, cacheA, cacheB, useCache)
    }
}
