/*
 * Runs a Google OAuth sign-in that asks for an ID token and reports it, or an error, to a single
 * callback passed by the caller. startSignIn stores the callback and opens the consent page in one
 * of two ways. With an Auth Tab, the answer arrives through authLauncher and onAuthResult. With an
 * external browser, redirectPending is set and onResume later reads the redirect held in
 * OAuthRedirectActivity.pendingRedirectUri. Both paths clear resultCallback before calling it, and
 * the helper registers itself as an observer of the fragment's lifecycle when it is built.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.auth.AuthTabIntent
import androidx.browser.customtabs.CustomTabsClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.ui.signin.OAuthRedirectActivity
import com.zalveria.android.util.log.Logger as AppLogger
import java.util.UUID

class GoogleSignInHelper(
    val fragment: BaseBindingFragment<*>,
    val configProvider: () -> TabMode,
) : DefaultLifecycleObserver {

    /**
     * Gets (token, null) on success, (null, null) when the user cancels or comes back without
     * finishing, and (null, message) on failure.
     */
    var resultCallback: ((idToken: String?, error: String?) -> Unit)? = null
    /**
     * True only while an external-browser sign-in is waiting; onResume ignores every resume while
     * it is false.
     */
    var redirectPending = false

    /**
     * AndroidX requires result launchers to be registered before the fragment is started, so this
     * is done in a property initializer, which runs during construction.
     */
    val authLauncher: ActivityResultLauncher<Intent> = AuthTabIntent.registerActivityResultLauncher(
        fragment, ActivityResultCallback { result -> onAuthResult(result) }
    )

    init {
        fragment.lifecycle.addObserver(this)
    }

    fun startSignIn(context: Context, onResult: (idToken: String?, error: String?) -> Unit) {
        resultCallback = onResult

        val redirectHost = context.getString(R.string.oauth_redirect_host)
        // Each call makes a new random nonce; the token is later searched for in both the query
        // and the fragment of the redirect.
        val authUri = Uri.Builder()
            .scheme("https")
            .authority("accounts.google.com")
            .path("/o/oauth2/v2/auth")
            .appendQueryParameter("client_id", context.getString(R.string.default_web_client_id))
            .appendQueryParameter("response_type", "id_token")
            .appendQueryParameter("redirect_uri", "https://$redirectHost/oauth2redirect")
            .appendQueryParameter("scope", "openid email profile")
            .appendQueryParameter("nonce", UUID.randomUUID().toString())
            .build()

        // The Auth Tab is used only in AUTO mode and only when a default browser exists and
        // supports it; in every other case the external browser is used.
        val useAuthTab = if (configProvider() == TabMode.AUTO) {
            val packageName = CustomTabsClient.getPackageName(context, null)
            packageName != null && CustomTabsClient.isAuthTabSupported(context, packageName)
        } else {
            false
        }

        if (useAuthTab) {
            val authIntent = AuthTabIntent.Builder().build()
            authIntent.launch(authLauncher, authUri, redirectHost, "/oauth2redirect")
        } else {
            // This is set before the browser opens, so the next resume, when the user comes back,
            // picks up the result.
            redirectPending = true
            context.startActivity(Intent(Intent.ACTION_VIEW, authUri))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!redirectPending) return
        redirectPending = false

        // getAndSet(null) takes the redirect and clears it, so a later attempt cannot reuse an old
        // URI.
        val redirectUri = OAuthRedirectActivity.pendingRedirectUri.getAndSet(null)
        // With no waiting callback, the pending state is still cleared and nothing is reported.
        val callback = resultCallback ?: return
        resultCallback = null

        if (redirectUri != null) {
            val fragment = redirectUri.fragment
            // The token may come back in the fragment; parse it as a query string
            val idToken = redirectUri.getQueryParameter("id_token")
                ?: fragment?.let { Uri.parse("https://dummy?$it").getQueryParameter("id_token") }
            if (idToken != null) {
                callback(idToken, null)
            } else {
                AppLogger.w("No id_token in browser redirect. uri=$redirectUri hasFragment=${fragment != null}")
                callback(null, "No ID token in response")
            }
        } else {
            AppLogger.w("Google sign-in: user returned without completing auth")
            // Coming back without a redirect is reported like a cancel, with both arguments null.
            callback(null, null)
        }
    }

    /** The Auth Tab's answer (ActivityResultHandler case 2): the ID token, or why there is none. */
    private fun onAuthResult(authResult: AuthTabIntent.AuthResult) {
        // The callback is taken and cleared first, so a repeated result cannot reach the same
        // caller twice.
        val callback = resultCallback
        resultCallback = null
        callback?.let { onResult ->
            when (authResult.resultCode) {
                Activity.RESULT_OK -> {
                    val uri = authResult.resultUri
                    if (uri == null) {
                        AppLogger.w("Auth Tab returned RESULT_OK but resultUri is null")
                        onResult.invoke(null, "Missing auth result")
                    } else {
                        // The query is checked first, then the fragment is parsed as a query; for
                        // example, a fragment of id_token=abc&state=x gives abc.
                        var idToken = uri.getQueryParameter("id_token")
                        if (idToken == null) {
                            val fragment = uri.fragment
                            idToken = if (fragment == null) {
                                null
                            } else {
                                Uri.parse("https://dummy?" + fragment).getQueryParameter("id_token")
                            }
                        }
                        if (idToken != null) {
                            onResult.invoke(idToken, null)
                        } else {
                            val hasFragment: Boolean = uri.fragment != null
                            // query and fragment may carry credentials, so they are left out of the log
                            val loggedUri = uri.buildUpon().clearQuery().fragment(null).build()
                            AppLogger.w("No id_token in Auth Tab result. uri=" + loggedUri + " hasFragment=" + hasFragment)
                            onResult.invoke(null, "No ID token in response")
                        }
                    }
                }
                // A cancel reports neither a token nor an error.
                Activity.RESULT_CANCELED -> onResult.invoke(null, null)
                else -> {
                    // Any other result code is reported as a general failure.
                    AppLogger.w("Auth Tab failed with result code: " + authResult.resultCode)
                    onResult.invoke(null, "Authentication failed")
                }
            }
        }
    }
}
