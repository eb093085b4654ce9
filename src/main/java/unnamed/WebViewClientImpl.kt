package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.webview.WebViewActivity

/**
 * WebViewActivity's page client (kind 0 of the web view clients): http and https stay in the
 * WebView, any other scheme goes to the system; a main-frame failure swaps the page for the error
 * layout.
 */
class WebViewClientImpl(val activity: WebViewActivity, val kind: Int) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return if (uri.scheme == "http" || uri.scheme == "https") {
            false
        } else {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (ex: ActivityNotFoundException) {
            }
            true
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        // Only a main-frame failure swaps the page for the error layout. Subresource errors leave
        // the page as it is.
        if (request?.isForMainFrame == true) {
            activity.isInitialized = true
            activity.binding.webView.isVisible = false
            activity.binding.progressBar.isVisible = false
            activity.binding.layoutEmptyList.buttonRetry.isVisible = true
            activity.binding.layoutEmptyList.groupEmptyList.isVisible = true
            activity.binding.layoutEmptyList.emptyListTitle.setText(R.string.webpage_error)
            // The subtitle is hidden when the description is null or blank.
            activity.binding.layoutEmptyList.emptyListSubtitle.isVisible = !e?.description.isNullOrBlank()
            activity.binding.layoutEmptyList.emptyListSubtitle.text = e?.description
        }
    }
}
