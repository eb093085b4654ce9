/*
 * Runs one deferred action on a WebView, chosen by kind: 1 destroys the view, 0 passes it to one
 * static method, and any other value passes it to another.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewTask implements Runnable {
    public final int kind;
    public final WebView webView;

    public WebViewTask(WebView view, int kind) {
        this.kind = kind;
        this.webView = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            default:
                com.applovin.impl.p8.c(webView);
                break;
            case 1:
                webView.destroy();
                break;
            case 0:
                com.applovin.impl.adview.a.d(webView);
        }
    }
}
