/*
 * When invoked, supplies a value taken from a request's varyHeaders. Kind 0 gives the parsed
 * CacheControl; any other kind hands the Content-Type header to a MediaType companion function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class LazyHeaderValue implements Function0 {

    public final int kind;
    public final CacheEntry2 request;

    public LazyHeaderValue(CacheEntry2 request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return CacheControl.Companion.parse(this.request.varyHeaders);
            }
            default: {
                String contentType = this.request.varyHeaders.get("Content-Type");
                MediaType mediaType = null;
                // Without a Content-Type header the result is null and the companion function is
                // not called.
                if (contentType != null) {
                    MediaType.Companion companion = MediaType.Companion;
                    companion.getClass();
                    mediaType = MediaType.Companion.b(contentType);
                }
                return mediaType;
            }
        }
    }
}
