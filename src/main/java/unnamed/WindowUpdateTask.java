/*
 * Sends one HTTP/2 WINDOW_UPDATE frame through the connection's writer, as a deferred Function0
 * task that returns Unit. The stream ID and increment are fixed when the task is built, and per
 * HTTP/2 a stream ID of 0 targets the window of the whole connection.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final long increment;
    public final int streamId;

    public WindowUpdateTask(Http2Connection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        Http2Connection.Companion companion = Http2Connection.Companion;
        try {
            // If writing the frame throws IOException, the whole connection is closed with
            // PROTOCOL_ERROR as both codes and the exception attached, and the error does not
            // reach the caller.
            http2Connection.getWriter().windowUpdate(streamId, increment);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close$okhttp(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
