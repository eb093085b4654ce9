/*
 * Adapts a single delegate object to several callback interfaces, and each interface method casts
 * the delegate to the type that method needs. A mismatched delegate fails with ClassCastException
 * only when that method is called. kind chooses the behavior only in the one-argument apply: kind
 * 2 treats the delegate as a CctTransportBackend and performs a gzipped JSON POST whose outcome
 * becomes an HttpResponse, and every other kind invokes the delegate as a one-argument function.
 */
package unnamed

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ClosingFuture
import com.google.firebase.encoders.EncodingException
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class WrappedFunction(@JvmField val delegate: Any, @JvmField val kind: Int) : AccessibilityViewCommand, ContinuationBridge, Function<Any?, Any?, Throwable>, ListenerBridge, ClosingFuture.AsyncClosingFunction<Any?, Any?>, EventSink {
    @Suppress("UNCHECKED_CAST")
    private inline fun <R> invoke1(p0: Any?): R = (delegate as Function1<Any?, R>).invoke(p0)
    override fun apply(p0: ClosingFuture.DeferredCloser, p1: Any?): ClosingFuture<Any?> = ClosingFuture.a(delegate as AsyncFunction<*, *>, p0, p1)

    /**
     * The delegate must be a BottomSheetDragHandleView.
     */
    override fun perform(p0: View, p1: AccessibilityViewCommand.CommandArguments?): Boolean = BottomSheetDragHandleView.a(delegate as BottomSheetDragHandleView, p0, p1)
    /**
     * Both branches are identical, so kind never changes the result of test.
     */
    override fun test(p0: Any?): Boolean =
        when (kind) {
            1 -> invoke1<Boolean>(p0)
            else -> invoke1<Boolean>(p0)
        }

    /**
     * Kinds without a listed branch, such as 21, 23 and 25, reach else and also invoke the
     * delegate as Function1.
     */
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            2 -> {
                run {
                    val backend = delegate as CctTransportBackend
                    // p0 must be an HttpRequest for this kind.
                    val request = p0 as HttpRequest
                    Logging.i("CctTransportBackend", "Making request to: %s", request.url)
                    val url = request.url
                    val connection = url.openConnection() as HttpURLConnection
                    connection.connectTimeout = 30000
                    connection.readTimeout = backend.readTimeout
                    connection.doOutput = true
                    // Redirects are not followed automatically; 301, 302 and 307 are returned to
                    // the caller with their Location.
                    connection.instanceFollowRedirects = false
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
                    connection.setRequestProperty("Content-Encoding", "gzip")
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("Accept-Encoding", "gzip")

                    val apiKey = request.apiKey
                    // The API key header is set only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                    }

                    try {
                        // Closing the gzip stream writes its trailer before the response code is
                        // read below.
                        connection.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { gzipStream ->
                                backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(gzipStream)))
                            }
                        }
                    } catch (e: ConnectException) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                        return HttpResponse(500, null, 0L)
                    } catch (e: UnknownHostException) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                        return HttpResponse(500, null, 0L)
                    } catch (e: EncodingException) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                        return HttpResponse(400, null, 0L)
                    } catch (e: IOException) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                        return HttpResponse(400, null, 0L)
                    }

                    // Exceptions thrown from here on, such as a failure reading the response, are
                    // not caught in this method.
                    val responseCode = connection.responseCode
                    Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
                    Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

                    when {
                        responseCode == 302 || responseCode == 301 || responseCode == 307 -> {
                            val headerField = connection.getHeaderField("Location")
                            return HttpResponse(responseCode, URL(headerField), 0L)
                        }
                        // Any status besides 200 and the three redirects, including other 2xx
                        // codes, returns without reading a body.
                        responseCode != 200 -> {
                            return HttpResponse(responseCode, null, 0L)
                        }
                        else -> {
                            val content = connection.inputStream
                            return content.use {
                                val wrappedContent =
                                    if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                                        GZIPInputStream(content)
                                    } else {
                                        content
                                    }
                                val logResponse =
                                    wrappedContent.use {
                                        val isr = InputStreamReader(wrappedContent)
                                        LogResponse.fromJson(BufferedReader(isr))
                                    }
                                // The wait time in the response comes from the parsed LogResponse;
                                // return@use passes the value out of use, and the outer return
                                // then returns it from apply.
                                return@use HttpResponse(responseCode, null, logResponse.getNextRequestWaitMillis())
                            }
                        }
                    }
                }
            }
            3 -> invoke1<Boolean>(p0)
            4 -> invoke1<Resource<*>>(p0)
            5 -> invoke1(p0)
            6 -> invoke1<List<*>>(p0)
            7 -> invoke1(p0)
            8 -> invoke1<List<*>>(p0)
            9 -> invoke1(p0)
            10 -> invoke1(p0)
            11 -> invoke1<Boolean>(p0)
            12 -> invoke1<List<*>>(p0)
            13 -> invoke1<List<*>>(p0)
            14 -> invoke1<List<*>>(p0)
            15 -> invoke1<Resource<*>>(p0)
            16 -> invoke1<Success<*>>(p0)
            17 -> invoke1(p0)
            18 -> invoke1<Boolean>(p0)
            19 -> invoke1(p0)
            20 -> invoke1(p0)
            22 -> invoke1<ClientInfoRequest>(p0)
            24 -> invoke1(p0)
            26 -> invoke1(p0)
            27 -> invoke1(p0)
            28 -> invoke1(p0)
            else -> invoke1(p0)
        }
    }

    /**
     * The two-argument apply ignores kind, and the delegate must be a Function2.
     */
    override fun apply(p0: Any?, p1: Any?): Any? = (delegate as Function2<Any?, Any?, Any?>).invoke(p0, p1)
}
