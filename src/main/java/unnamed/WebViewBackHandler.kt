/*
 * Performs one of two actions chosen by kind. Kind 0 moves the activity's WebView back one page
 * and returns true, or returns false when the WebView has no history. Any other kind opens support
 * chat.
 */
package unnamed

import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.util.support.SupportProvider

import org.koin.android.ext.android.get

class WebViewBackHandler(val activity: WebViewActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack()
                    true
                } else false
            }
            else -> {
                activity.get<SupportProvider>().startSupportChat(activity)
                return Unit
            }
        }
    }
}
