/*
 * Callback that receives the WebView whose page finished loading; the argument is annotated
 * non-null.
 */
package unnamed;

import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public interface PageFinishedListener {
    void onPageFinished(@NotNull WebView webView);
}
