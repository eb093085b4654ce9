/*
 * Pairs an OkHttp Request with a CacheEntry2 so both can be passed and stored together.
 */
package unnamed;

import okhttp3.Request;

public final class RequestWithConfig {
    public final Request request;
    public final CacheEntry2 config;

    public RequestWithConfig(Request request, CacheEntry2 config) {
        this.request = request;
        this.config = config;
    }
}
