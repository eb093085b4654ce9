/*
 * Receives a WebView callback value and passes it, cast to String, to WeiCpt.h.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.mbridge.msdk.config.component.wei.WeiCpt;

public final class StringValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        WeiCpt.h((String) value);
    }
}
