/*
 * Routes an activity result to one of five handlers chosen by the kind fixed at construction,
 * casting target and result to the types that handler expects. Kinds 0, 1 and 3 forward to static
 * handlers. Kind 2 completes an Auth Tab sign-in by pulling an id_token from the returned URI. Any
 * other kind hands a picked URI to a WebViewActivity's pending callback. A target or result of the
 * wrong type for the kind fails with ClassCastException.
 */
package unnamed

import android.app.Activity
import android.net.Uri

import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.browser.auth.AuthTabIntent
import androidx.compose.runtime.State

import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.util.PermissionHelperImpl

import dev.skomlach.biometric.compat.impl.credentials.CredentialsRequestFragment

class ActivityResultHandler(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> ActivityResultRegistryKt.a(
                target as State<*>,
                result
            )
            1 -> CredentialsRequestFragment.g(
                target as CredentialsRequestFragment,
                result as ActivityResult?
            )
            2 -> {
                val helper = target as GoogleSignInHelper
                val authResult = result as AuthTabIntent.AuthResult
                val callback = helper.authCallback
                // The callback is cleared before it runs, so a result delivered twice reaches it
                // at most once.
                helper.authCallback = null
                callback?.let { callback2 ->
                    when (authResult.resultCode) {
                        Activity.RESULT_OK -> {
                            val uri = authResult.resultUri
                            if (uri == null) {
                                Logger5.instance.w("Auth Tab returned RESULT_OK but resultUri is null")
                                callback2.invoke(null, "Missing auth result")
                            } else {
                                // The token is looked for in the query first, then in the
                                // fragment. For example, a URI ending in #id_token=abc&state=x
                                // yields abc.
                                var idToken = uri.getQueryParameter("id_token")
                                if (idToken == null) {
                                    val fragment = uri.getFragment()
                                    idToken = if (fragment == null) {
                                        null
                                    } else {
                                        // The fragment is read as a query string by placing it
                                        // after ? on a placeholder URI.
                                        Uri.parse("https://dummy?" + fragment)
                                            .getQueryParameter("id_token")
                                    }
                                }
                                if (idToken != null) {
                                    callback2.invoke(idToken, null)
                                } else {
                                    val hasFragment: Boolean = uri.getFragment() != null
                                    // query and fragment may carry credentials, so they are left out of the log
                                    val loggedUri = uri.buildUpon().clearQuery().fragment(null).build()
                                    Logger5.instance.w("No id_token in Auth Tab result. uri=" + loggedUri + " hasFragment=" + hasFragment)
                                    callback2.invoke(null, "No ID token in response")
                                }
                            }
                        }

                        // Cancellation passes neither a token nor an error message.
                        Activity.RESULT_CANCELED -> callback2.invoke(null, null)
                        else -> {
                            Logger5.instance.w("Auth Tab failed with result code: " + authResult.resultCode)
                            callback2.invoke(null, "Authentication failed")
                        }
                    }
                }
            }
            3 -> PermissionHelperImpl.handlePermissionResult(
                target as PermissionHelperImpl,
                result as Boolean?
            )
            else -> {
                val activity = target as WebViewActivity
                val uri = result as Uri?
                val pendingCallback = activity.pendingCallback
                // A null result passes null to the callback; otherwise it passes a one-element
                // array. Clearing the callback afterwards keeps a later result from reaching it.
                pendingCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
                activity.pendingCallback = null
            }
        }
    }
}
