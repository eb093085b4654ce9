/*
 * Decides how WebView navigation, load errors, SSL errors and page progress are handled for one of
 * two hosts chosen by kind. With kind 0, target is cast to WebViewActivity, and the activity's
 * mode picks one of three URL-routing rules. In shouldOverrideUrlLoading any other kind treats
 * target as a WebDialog that parses redirect results. The error, SSL and page callbacks take the
 * dialog path only for kind 1 and otherwise defer to the base class.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.facebook.internal.WebDialog
import com.zalveria.android.R
import com.zalveria.android.feature.webview.WebViewActivity
import java.util.regex.Pattern

/**
 * target must match kind, because every branch casts it without checking, so a mismatch throws
 * ClassCastException.
 */
class ConfigurableWebViewClient(
    val target: Any,
    val kind: Int
) : WebViewClient() {

    /**
     * Returning true stops the WebView from loading url, and returning false lets it load in
     * place.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        when (kind) {
            0 -> {
                val uri = Uri.parse(url)
                // The when over mode has no else branch, so each mode value must map to exactly
                // one handler.
                return when ((target as WebViewActivity).mode) {
                    WebViewMode.FORCE_NATIVE -> {
                        uri.handleForceNativeMode(view = view, url = url)
                    }
                    WebViewMode.PREFER_CUSTOM_TAB -> {
                        uri.handleCustomTabMode(view = view, url = url)
                    }
                    WebViewMode.HANDLE_PAYMENT_RESULT -> {
                        uri.handlePaymentResultMode(view = view, url = url)
                    }
                }
            }
            else -> {
                val fragment = target as WebDialog
                val uri = Uri.parse(url)
                // Matches paths such as "/dialog/oauth" and "/v2.10/dialog/share", but not
                // "/login". Such pages stay inside the dialog further below.
                val supportWebDialog = uri.path != null && Pattern.matches(
                    "^/(v\\d+\\.\\d+/)??dialog/.*", uri.path
                )
                return if (url.startsWith(fragment.expectedRedirectUrl)) {
                    val values = fragment.parseResponseUri(url)
                    // Each value falls back through alternative query keys, so the first key that
                    // is present wins.
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorMessage = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }
                    val errorCodeString = values.getString("error_code")
                    // -1 means there is no code. A missing, empty or non-numeric error_code all
                    // leave it at -1.
                    var errorCode = -1
                    if (errorCodeString != null && !Utility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = errorCodeString.toInt()
                        } catch (ex: NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    // Success needs all three signals to be absent. For example, "error_code=0"
                    // gives code 0, which is not -1 and not 4201, so it ends in the generic error
                    // branch.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        val listener = fragment.onCompleteListener
                        // The listenerCalled flag makes onComplete fire at most once. dismiss runs
                        // only together with that first call.
                        if (listener != null && !fragment.listenerCalled) {
                            fragment.listenerCalled = true
                            listener.onComplete(values, null)
                            fragment.dismiss()
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        fragment.cancel()
                    } else if (errorCode == 4201) {
                        fragment.cancel()
                    } else {
                        val requestError = FacebookRequestError(errorCode, error, errorMessage)
                        fragment.sendErrorToListener(FacebookServiceException(requestError, errorMessage))
                    }
                    // Every outcome for the redirect URL returns true, so the redirect page itself
                    // is never loaded.
                    true
                } else if (url.startsWith("fbconnect://cancel")) {
                    fragment.cancel()
                    true
                } else if (supportWebDialog || url.contains("touch")) {
                    false
                } else {
                    // All other URLs go to an external app. If no app can handle one, false lets
                    // the WebView load it instead.
                    try {
                        fragment.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        )
                        true
                    } catch (ex: ActivityNotFoundException) {
                        false
                    }
                }
            }
        }
    }

    private fun Uri.handleForceNativeMode(view: WebView, url: String): Boolean {
        // Only http and https load in the WebView. Other schemes are handed to the system, and if
        // no app handles them the failure is ignored but true is still returned, so the WebView
        // never tries to load them.
        return if (scheme == "http" || scheme == "https") {
            false
        } else {
            try {
                (target as WebViewActivity).startActivity(
                    Intent(Intent.ACTION_VIEW, this)
                )
            } catch (ex: ActivityNotFoundException) {
            }
            true
        }
    }

    private fun Uri.handleCustomTabMode(view: WebView, url: String): Boolean {
        // Only help-center paths on this host load in place, with a case-insensitive host match.
        // Every other URL, http included, opens in a custom tab.
        return if (authority.equals(
                "company.example", true
            ) && path?.contains("/helpcenter/android") == true
        ) {
            false
        } else {
            CustomTabLauncher.openUrl(target as WebViewActivity, url)
            true
        }
    }

    private fun Uri.handlePaymentResultMode(view: WebView, url: String): Boolean {
        // When isPurchaseResult accepts the URI, it becomes the result data with RESULT_OK and the
        // activity closes. Otherwise the force-native rules apply.
        return if (isPurchaseResult(this)) {
            val activity = target as WebViewActivity
            activity.setResult(
                Activity.RESULT_OK,
                Intent().setData(this)
            )
            activity.finish()
            true
        } else {
            handleForceNativeMode(view = view, url = url)
        }
    }

    override fun onReceivedError(
        view: WebView, errorCode: Int, description: String, failingUrl: String
    ) {
        when (kind) {
            1 -> {
                val fragment = target as WebDialog
                // The base handler runs before the failure is reported to the dialog's listener as
                // a FacebookDialogException carrying the code and the failing URL.
                super.onReceivedError(view, errorCode, description, failingUrl)
                fragment.sendErrorToListener(
                    FacebookDialogException(description, errorCode, failingUrl)
                )
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, e: WebResourceError?
    ) {
        when (kind) {
            0 -> {
                val activity = target as WebViewActivity
                // Only main-frame failures replace the page with the retry screen. Failed
                // subresources such as images are ignored here.
                if (request?.isForMainFrame == true) {
                    activity.isInitialized = true
                    activity.binding.webView.isVisible = false
                    activity.binding.progressBar.isVisible = false
                    activity.binding.layoutEmptyList.buttonRetry.isVisible = true
                    activity.binding.layoutEmptyList.groupEmptyList.isVisible = true
                    activity.binding.layoutEmptyList.emptyListTitle.setText(R.string.webpage_error)
                    // The subtitle is hidden when the error has no description or only a blank
                    // one.
                    activity.binding.layoutEmptyList.emptyListSubtitle.isVisible = !e?.description.isNullOrBlank()
                    activity.binding.layoutEmptyList.emptyListSubtitle.text = e?.description
                }
            }
            else -> super.onReceivedError(view, request, e)
        }
    }

    override fun onReceivedSslError(
        view: WebView, handler: SslErrorHandler, error: SslError?
    ) {
        when (kind) {
            1 -> {
                val fragment = target as WebDialog
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler aborts the load, and the listener receives the
                // SSL-handshake error code with no message or URL.
                handler.cancel()
                fragment.sendErrorToListener(
                    FacebookDialogException(null, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, null)
                )
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (kind) {
            1 -> {
                val fragment = target as WebDialog
                super.onPageStarted(view, url, favicon)
                // The isDetached check avoids touching the spinner of a fragment that is no longer
                // attached.
                if (!fragment.isDetached) {
                    fragment.spinner?.show()
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            1 -> {
                val fragment = target as WebDialog
                super.onPageFinished(view, url)
                if (!fragment.isDetached) {
                    fragment.spinner?.dismiss()
                }
                // The content is revealed only after a load finishes, and isPageFinished records
                // that at least one page has completed.
                fragment.contentFrameLayout?.setBackgroundColor(Color.TRANSPARENT)
                fragment.webView?.visibility = View.VISIBLE
                fragment.crossImageView?.visibility = View.VISIBLE

                fragment.isPageFinished = true
            }
            else -> super.onPageFinished(view, url)
        }
    }

}
