/*
 * Defers a call taking a WebView and a string until run: mode 0 calls p8.d, and any other mode
 * calls p8.e.
 */
package unnamed;

import android.webkit.WebView;

/**
 * {@link com.applovin.impl.p8#d(WebView, String)}
 * {@link com.applovin.impl.p8#e(WebView, String)}
 */
public final class WebViewRunnable implements Runnable {
    public final int mode;
    public final WebView webView;
    public final String url;

    public WebViewRunnable(WebView webView, String url, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.url = url;
    }

    @Override
    final public void run() {
        // Any mode other than 0 takes the second path.
        switch (this.mode) {
            case 0:
                com.applovin.impl.p8.d(this.webView, this.url);
                return;
            default:
                com.applovin.impl.p8.e(this.webView, this.url);
        }
    }
}
