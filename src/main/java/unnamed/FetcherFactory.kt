/*
 * Maps an image source to the fetcher that handles it, based on kind. The URI kinds return null to
 * decline sources that fail their check or scheme test. The bitmap, buffer and drawable kinds wrap
 * the data in one in-memory fetcher, told apart by its tag.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

class FetcherFactory(
    val kind: Int
) : SourceFetcherFactory {

    override fun create(data: Any, options: ImageRequestOptions): SourceFetcher? {
        return when (kind) {
            0 -> {
                val uri = data as Uri
                // Kind 0 uses UriFetcher tag 0. The final branch reuses the same class with tag 1,
                // but only for the android.resource scheme.
                if (!UriChecks.isSupported(uri)) null else UriFetcher(uri, options, 0)
            }
            1 -> {
                InMemoryFetcher(data as Bitmap, options, 0)
            }
            2 -> {
                InMemoryFetcher(data as ByteBuffer, options, 1)
            }
            3 -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_CONTENT) null else ContentSchemeFetcher(
                    uri,
                    options
                )
            }
            4 -> {
                InMemoryFetcher(data as Drawable, options, 2)
            }
            5 -> {
                // The file kind never declines and ignores options.
                FileMediaSourceFactory(data as File)
            }
            else -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) null else UriFetcher(
                    uri,
                    options,
                    1
                )
            }
        }
    }
}
