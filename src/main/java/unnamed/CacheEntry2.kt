/*
 * Holds a cached response's send and receive times, whether it had a TLS handshake, and its
 * headers, built either from a live OkHttp Response or read back from a line-based text stream.
 * writeTo emits lines in exactly the order the BufferedSource constructor reads them: sent time,
 * received time, a 1/0 handshake flag, header count, then one "name: value" line per header. The
 * two holders are lazies built with NONE thread safety, so concurrent first access is not
 * synchronized.
 */
package unnamed

import okhttp3.Headers
import okhttp3.Response

import okio.BufferedSink
import okio.BufferedSource

class CacheEntry2 {
  val urlHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, CacheEntryLazyValue(this, 0))

  val handshakeHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, CacheEntryLazyValue(this, 1))

  val sentRequestAtMillis: Long

  val receivedResponseAtMillis: Long

  val hasHandshake: Boolean

  val varyHeaders: Headers

  constructor(source: BufferedSource) {
    this.sentRequestAtMillis = source.readUtf8LineStrict().toLong()
    this.receivedResponseAtMillis = source.readUtf8LineStrict().toLong()
    // Any positive number counts as true; writeTo only writes 1 or 0, so "2" would still read back
    // as true.
    this.hasHandshake = (source.readUtf8LineStrict().toInt()) > 0
    val varyHeadersSize = source.readUtf8LineStrict().toInt()
    val varyHeadersBuilder = Headers.Builder()
    for (i in 0..<varyHeadersSize) {
      // Each stored line has the form "name: value".
      val line = source.readUtf8LineStrict()
      val colonIndex = line.indexOf(':')
      // A line with no colon throws IllegalArgumentException, which aborts reading the whole
      // entry.
      require(colonIndex != -1) { "Unexpected header: $line" }
      val name = line.substring(0, colonIndex).trim()
      // The value is everything after the first colon and is not trimmed here, so "Accept: gzip"
      // yields " gzip", with the space that writeTo puts after the colon.
      val value = line.substring(colonIndex + 1)
      varyHeadersBuilder.d(name, value)
    }
    this.varyHeaders = varyHeadersBuilder.build()
  }

  fun writeTo(rawSink: BufferedSink) {
    rawSink.run {
      writeDecimalLong(sentRequestAtMillis)
      writeByte('\n'.code)
      writeDecimalLong(receivedResponseAtMillis)
      writeByte('\n'.code)
      writeDecimalLong((if (hasHandshake) 1 else 0).toLong())
      writeByte('\n'.code)

      varyHeaders.run {
        writeDecimalLong(size.toLong())
        writeByte('\n'.code)
        for (i in 0..<size) {
          writeUtf8(name(i))
          writeUtf8(": ")
          writeUtf8(value(i))
          writeByte('\n'.code)
        }
      }
    }
  }

  constructor(response: Response) {
    this.sentRequestAtMillis = response.sentRequestAtMillis
    this.receivedResponseAtMillis = response.receivedResponseAtMillis
    this.hasHandshake = response.handshake != null
    // Every response header is kept, not only those the request varies on.
    this.varyHeaders = response.headers
  }
}
