/*
 * Wraps one deferred task as a function, chosen by kind. argument is a Long, and target is cast to
 * the type that kind needs. Kind 1 places a vertical line shape on a chart at a time. Kinds 3 and
 * 4 run keepalive steps on an HTTP/2 connection and a web socket. Each checks and updates counters
 * while holding the object's lock, then does any write or failure outside that lock.
 */
package unnamed

import androidx.compose.foundation.text.input.TextFieldStateKt
import androidx.compose.material3.DatePickerKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.platform.AndroidTextPaint
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.chart.presentation.view.ChartView
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

class PingTask(val target: Any, val argument: Long, val kind: Int) : () -> Any? {

    /**
     * Returns argument unchanged whatever happens. The ping frame is written only when no earlier
     * ping is still counted as outstanding; otherwise the socket is failed with a timeout.
     */
    private fun writePingOrFail(): Any {
        val webSocket = target as RealWebSocket
        val result = argument
        val companionList = RealWebSocket.y
        var writer: WebSocketWriter? = null

        // -1 when no pong is outstanding
        var pingCount = 0
        // The decision and the counter updates happen together under the socket's lock, so two
        // runs cannot both see the same state. If v is set or l is null, nothing is sent and
        // nothing fails.
        val proceed = synchronized(webSocket) {
            if (!webSocket.v) {
                writer = webSocket.l
                if (writer != null) {
                    pingCount = if (webSocket.x) webSocket.w else -1
                    webSocket.w++
                    webSocket.x = true
                    return@synchronized true
                }
            }
            false
        }

        if (proceed) {
            if (pingCount != -1) {
                // Worked example: if x was already true and w was 3, pingCount is 3 and the
                // message reports 2 successful ping/pongs.
                RealWebSocket.f(
                    webSocket,
                    SocketTimeoutException(
                        StringBuilderUtils.appendAndBuild(
                            StringBuilder("sent ping but didn't receive pong within ")
                                .append(webSocket.d).append("ms (after "),
                            pingCount - 1,
                            " successful ping/pongs)"
                        )
                    ),
                    null,
                    2
                )
            } else {
                try {
                    val payload = PayloadBytes.DEFAULT
                    // The !! holds because proceed is true only after writer was taken as non-null
                    // under the lock.
                    writer!!.d(9, payload)
                } catch (e: IOException) {
                    // A failed write is routed to the same failure path as the timeout above.
                    RealWebSocket.f(webSocket, e, null, 2)
                }
            }
        }

        return result
    }

    override fun invoke(): Any? = when (kind) {
        0 -> AndroidTextPaint.a(target as Brush, argument)
        1 -> {
            // Here argument is the time at which the line is placed.
            val fragment = target as ChartFragment
            val time = argument
            val view: ChartView? = fragment.chartView
            if (view == null) {
                throw UninitializedPropertyAccessException("lateinit property chartView has not been initialized")
            }
            view.prepareForNewShape()
            val shapeContext = view.shapeContext
            val config = view.shapesConfig.configFor(ShapeType2.VerticalLine)
            val shapeKind = VerticalLineShape2.SHAPE_KIND
            val shape = VerticalLineShapeFactory.createVerticalLineShape(
                config,
                shapeContext.chart,
                shapeContext.crosshair()
            )
            val cursor = shape.cursor
            // The cursor takes both the timeline index of that time and the raw time.
            cursor.index = view.timeline.indexOf(time)
            cursor.time = time
            view.addShape(shape)
            view.updateShapes()
            // postInvalidate only schedules a redraw, so this branch can also run off the UI
            // thread. The presenter is told about the new shape after the view has it.
            view.postInvalidate()
            fragment.getChartPresenter().onShapeCreated(ShapeType2.VerticalLine)
            Unit
        }
        2 -> {
            val callback = target as Function1<*, *>
            DatePickerKt.o(argument, callback)
        }
        3 -> {
            val connection = target as Http2Connection
            var result = argument
            var i: Int
            var code: ErrorCode
            // Under the connection lock, if m is below l, i becomes 1. Otherwise l is incremented
            // and i becomes 0. For example, m = 2 and l = 3 gives i = 1.
            synchronized(connection) {
                code = ErrorCode.PROTOCOL_ERROR
                val receivedCount = connection.m
                val sentCount = connection.l
                if (receivedCount < sentCount) {
                    i = 1
                } else {
                    connection.l = sentCount + 1L
                    i = 0
                }
            }
            if (i != 0) {
                connection.d(code, code, null)
                // When i is 1, d is called with PROTOCOL_ERROR for both codes and the branch
                // returns -1. When i is 0, it returns argument.
                result = -1L
            } else {
                try {
                    connection.x.q(false, 1, 0)
                } catch (e: IOException) {
                    code = ErrorCode.PROTOCOL_ERROR
                    // An IOException from the write goes to the same d call, this time with the
                    // exception.
                    connection.d(code, code, e)
                }
            }
            result
        }
        4 -> writePingOrFail()
        else -> {
            // The remaining kinds expect a String target and pass it with argument to
            // TextFieldStateKt.a.
            val text = target as String
            TextFieldStateKt.a(argument, text)
        }
    }
}
