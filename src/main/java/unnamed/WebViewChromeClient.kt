/*
 * Connects the WebView's browser callbacks to WebViewActivity. Camera permission requests go
 * through the activity's permission helper, and a finished load hides the progress bar. File
 * chooser requests open the activity's picker, and the pending callback is stored on the activity,
 * which delivers the chosen URIs.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zalveria.android.feature.webview.WebViewActivity

/**
 * WebChromeClient: обработка прогресса загрузки, выбора файлов и разрешений
 */
class WebViewChromeClient(
    val activity: WebViewActivity
) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        request?.let { permReq ->
            if (permReq.resources?.any { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE } == true) {
                // A grant passes every requested resource, so audio asked for together with video
                // is granted too.
                activity.permissionHelper.withCameraPermission(
                    { permReq.grant(permReq.resources) },
                    { permReq.deny() },
                    false,
                )
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
            activity.binding.progressBar.visibility = View.GONE
            // When the activity is already initialized, the web view is hidden rather than shown.
            activity.binding.webView.visibility = if (activity.isInitialized) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A still-pending earlier callback is completed with null first, because WebView allows
        // only one open chooser at a time.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback
        // When no params are supplied, files of any type are accepted.
        val acceptTypes = fileChooserParams?.acceptTypes ?: arrayOf("*/*")
        activity.filePickerLauncher?.launch(acceptTypes)
        return true
    }
}
