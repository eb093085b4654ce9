/*
 * Helpers that build an SSE event source builder bound to a WebTarget and close a source, waiting
 * up to five seconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import javax.ws.rs.client.WebTarget;
import javax.ws.rs.sse.SseEventSource;

public abstract class SseUtils {
    public static void close(SseEventSource sseEventSource) {
        sseEventSource.close(5L, TimeUnit.SECONDS);
    }

    public static SseEventSource.Builder newSseBuilder(WebTarget webTarget) {
        return SseEventSource.Builder.newBuilder().target(webTarget);
    }
}
