package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * Data class for notification intents
 */
internal data class NotificationIntentExtras(
    var dataArray: JSONArray,
    var jsonData: JSONObject
)
