/*
 * Pulls a deep-link URI out of a push payload, whose custom field holds a JSON string with the
 * link under key u, and decides whether to open the app without one.
 */
package unnamed

import android.content.Context
import android.net.Uri

import org.json.JSONObject

internal class DeepLinkResolver(private val context: Context, private val fcmPayload: JSONObject) {

    fun getUri(): Uri? {
        if (!DeepLinkConfig.getShouldOpenActivity(context)) {
            return null
        }

        if (DeepLinkConfig.getSuppressLaunchURL(context)) {
            return null
        }

        val custom = fcmPayload.optString("custom")
        // A missing "custom" key gives an empty string, which carries no URI.
        if (custom == "") {
            return null
        }
        // A custom value that is not valid JSON makes the JSONObject constructor throw
        // JSONException to the caller.
        val jsonCustom = JSONObject(custom)

        if (!jsonCustom.has("u")) {
            return null
        }

        val url = jsonCustom.optString("u")

        if (url == "") {
            return null
        }

        return Uri.parse(url.trim { it <= ' ' })
    }

    val shouldOpenApp: Boolean
        get() {
            // True only when activities may open but no URI is available; getUri runs again on
            // each read.
            return DeepLinkConfig.getShouldOpenActivity(context) && getUri() == null
        }

}
