/*
 * Sends request bodies produced by a Marshaler to one fixed URL as "application/x-protobuf"
 * through an OkHttp client built once in init. The constructor turns the nanosecond timeouts into
 * clamped millisecond values, gives the client a dispatcher backed by its own thread pool, and
 * installs a retry interceptor only when a policy is given. send builds each request from the
 * encoder source's headers and the marshaled body, then enqueues it asynchronously while a context
 * holding the SUPPRESS flag is attached.
 */
package unnamed

import java.time.Duration
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlin.math.min
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal._UtilJvmKt

class HttpTransport(
    url: String,
    connectTimeoutNanos: Long,
    readTimeoutNanos: Long,
    encoder: DelegatingSupplier,
    retryPolicy: RetryPolicy?,
    sslContext: SSLContext
) {
    /**
     * Set to true by its initializer and never reassigned.
     */
    val initialized: Boolean = true

    val client: OkHttpClient
    val baseUrl: HttpUrl
    val mediaType: MediaType
    val encoder: DelegatingSupplier = encoder

    fun send(marshaler: Marshaler, contentLength: Int, onResponse: ResultCallback, onError: ResultCallback) {
        val builder =
            Request
                .Builder()
                .url(baseUrl)
                .apply {
                    // encoder.source must be a HeaderSupplier or this cast throws
                    // ClassCastException; each key can carry several values.
                    HeaderSupplier.headers(encoder.source as HeaderSupplier).forEach { key, values ->
                        addHeaders(this, key, values)
                    }
                }.f(
                    MarshalerRequestBody(marshaler, contentLength, mediaType)
                )

        // Set the flag entry in the current context: replace its value if the key is present, append it otherwise
        var context = ContextAccess.current()
        // Context entries form a flat array of alternating keys and values, so the scan steps by 2
        // and compares keys by identity; for example, [k1, v1, SUPPRESS, false] stops at index 2
        // and the value slot is 3.
        val key = InstrumentationKeys.SUPPRESS
        val flag: Any = true
        val entries = context.entries
        var index = 0
        while (index < entries.size && entries[index] !== key) {
            index += 2
        }
        if (index < entries.size) {
            index++
            if (entries[index] !== flag) {
                val copy = entries.clone()
                copy[index] = flag
                context = ArrayContext(copy)
            }
        } else {
            // For example, 4 entries grow to 6, with the key at index 4 and the flag at index 5.
            val copy = Arrays.copyOf(entries, entries.size + 2)
            copy[copy.size - 2] = key
            copy[copy.size - 1] = flag
            context = ArrayContext(copy)
        }
        // use closes the scope that attach returns as soon as enqueue returns, so the flagged
        // context is current only while the call is being enqueued.
        ContextStorageHolder.instance.attach(context).use {
            // onError is passed before onResponse in HttpCallback's arguments.
            client.newCall(builder.build()).enqueue(HttpCallback(25, onError, onResponse))
        }
    }

    companion object {
        @JvmStatic
        fun addHeaders(
            builder: Request.Builder,
            source: String,
            list: List<String>
        ) {
            // addHeader keeps earlier values, so a key with three values produces three separate
            // header lines.
            list.forEach { value ->
                builder.addHeader(source, value)
            }
        }
    }

    init {
        // Sub-millisecond parts are truncated (1_500_000 ns gives 1 ms), and anything above
        // Int.MAX_VALUE milliseconds is clamped before the toInt conversion.
        val connectTimeoutMillis =
            min(
                Duration.ofNanos(connectTimeoutNanos).toMillis(),
                Int.MAX_VALUE.toLong()
            ).toInt()
        val readTimeoutMillis =
            min(Duration.ofNanos(readTimeoutNanos).toMillis(), Int.MAX_VALUE.toLong()).toInt()

        // With a core size of 0 and a SynchronousQueue, tasks are never queued: each one goes to
        // an idle thread or to a new thread, and idle threads end after 60 seconds.
        val executor =
            ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                WorkerThreadFactory()
            )
        val dispatcher =
            Dispatcher().apply {
                c = executor
            }
        val builder =
            OkHttpClient.Builder().apply {
                dispatcher(dispatcher)
                b(
                    Duration.ofMillis(readTimeoutMillis.toLong()).toMillis(),
                    TimeUnit.MILLISECONDS
                )
                x = _UtilJvmKt.b(
                    "timeout",
                    Duration.ofMillis(connectTimeoutMillis.toLong()).toMillis(),
                    TimeUnit.MILLISECONDS
                )
                // When retryPolicy is null, no RetryInterceptor is created.
                retryPolicy?.let {
                    a(
                        RetryInterceptor(
                            it,
                            RetryCondition(25)
                        )
                    )
                }
            }.apply {
                if (url.startsWith("http://")) {
                    connectionSpecs(
                        Collections.singletonList<ConnectionSpec>(
                            ConnectionSpec.h
                        )
                    )
                }
            }
        client = builder.build()
        baseUrl = HttpUrl.Companion.c(url)
        mediaType = MediaType.Companion.b("application/x-protobuf")
    }

}
