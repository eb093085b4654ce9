/*
 * Loads images over http and https with OkHttp, turning a bit-flag network policy into cache
 * control and reporting where the response came from. load runs the call synchronously, rejects
 * failed responses and empty cached bodies, and posts the downloaded size to the stats handler for
 * network responses.
 */
package unnamed

import android.net.NetworkInfo
import android.os.Handler
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class NetworkRequestHandler(
    client: HttpImageDownloader,
    @JvmField val handlerHolder: StatsCollector
) : BitmapRequestHandler() {

    @JvmField
    val client: ImageDownloader = client

    override fun canHandle(request: ImageRequest): Boolean {
        val scheme = request.uri.scheme
        return "http" == scheme || "https" == scheme
    }

    @Throws(ContentLengthException::class, ResponseException::class)
    override fun load(request: ImageRequest, networkPolicy: Int): RequestResult {
        // Bit 4 forces the cached response; bits 1 and 2 turn off cache reads and writes
        val cacheControl: CacheControl? = if (networkPolicy != 0) {
            // The force-cache bit takes precedence, so a policy of 5 ignores bit 1, while a policy
            // of 3 sends both no-cache and no-store.
            if ((networkPolicy and 4) != 0) {
                CacheControl.FORCE_CACHE
            } else {
                val builder = CacheControl.Builder()
                if ((networkPolicy and 1) != 0) {
                    builder.noCache()
                }
                if ((networkPolicy and 2) != 0) {
                    builder.noStore()
                }
                builder.build()
            }
        } else null

        val requestBuilder = Request.Builder()
        requestBuilder.url(
            request
                .uri
                .toString()
        )
        if (cacheControl != null) requestBuilder.cacheControl(cacheControl)
        val httpRequest = requestBuilder.build()

        // execute blocks the calling thread until the response headers arrive.
        val response: Response = (client as HttpImageDownloader).callFactory
            .newCall(httpRequest)
            .execute()

        val body: ResponseBody = response.body

        if (!response.isSuccessful) {
            // The body is closed before throwing so that the connection is released.
            body.close()
            throw ResponseException("HTTP " + response.code)
        }

        // 3 marks a response with no cache response behind it, and 2 marks one that came at least
        // partly from the cache.
        val loadedFrom = if (response.cacheResponse == null) {
            3
        } else 2

        if (loadedFrom == 2 && body.contentLength() == 0L) {
            body.close()
            throw ContentLengthException("Received response with 0 content-length header.")
        }
        if (loadedFrom == 3 && body.contentLength() > 0L) {
            val contentLength = body.contentLength()
            val handler: Handler = handlerHolder.handler
            // Message 4 carries the byte count; an unknown length of -1 or an empty body is not
            // reported.
            handler.sendMessage(handler.obtainMessage(4, contentLength))
        }

        return RequestResult(body.source(), loadedFrom)
    }

    override fun getRetryCount(): Int = 2

    override fun shouldRetry(info: NetworkInfo?): Boolean {
        return info == null || info.isConnected
    }
}
