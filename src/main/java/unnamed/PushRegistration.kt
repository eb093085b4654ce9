package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds an id, a token and an opt-in flag, serializable to JSON.
 */
class PushRegistration(val id: String, val token: String, val optedIn: Boolean) {

    /**
     * put() throws JSONException only for invalid values; with plain strings and a boolean it is
     * not expected here.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject =
        JSONObject()
            .put("id", id)
            .put("token", token)
            .put("optedIn", optedIn)

}
