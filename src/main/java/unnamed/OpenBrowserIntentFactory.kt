/*
 * Builds an OpenBrowserAction from a push payload. DeepLinkResolver pulls the URI and the open-app
 * flag from the payload, and the URI becomes a browser intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.onesignal.common.AndroidUtils

import org.json.JSONException
import org.json.JSONObject

internal object OpenBrowserIntentFactory {

    /**
     * A null URI gives a null intent without calling AndroidUtils.
     */
    private fun openBrowserIntent(uri: Uri?): Intent? = uri?.let(AndroidUtils::openURLInBrowserIntent)

    @Throws(JSONException::class)
    fun create(context: Context, fcmPayload: JSONObject): OpenBrowserAction {
        val deepLinkResolver = DeepLinkResolver(context, fcmPayload)
        return OpenBrowserAction(
            context,
            openBrowserIntent = openBrowserIntent(deepLinkResolver.uri),
            shouldOpenApp = deepLinkResolver.shouldOpenApp
        )
    }
}
