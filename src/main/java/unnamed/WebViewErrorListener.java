/*
 * Callbacks for WebView failures: a load error with its message and whether the main frame was
 * hit, an unresponsive renderer process, and a renderer process that has gone, where the WebView,
 * process and Boolean arguments may be null.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface WebViewErrorListener {
    public abstract void onReceivedError(@NotNull String error, boolean isMainFrame);

    public abstract void onRenderProcessUnresponsive(@Nullable WebView webView, @Nullable WebViewRenderProcess webViewRenderProcess);

    public abstract boolean onWebRenderingProcessGone(@Nullable WebView webView, @Nullable Boolean bool);
}
