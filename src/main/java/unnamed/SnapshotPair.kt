package unnamed

import org.json.JSONException
import org.json.JSONObject

/** Previous and current values, written out together as JSON. */
class SnapshotPair(val previous: PushRegistration, val current: PushRegistration) {

    /**
     * A JSONException from either nested toJSONObject propagates out of this call.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
                .put("previous", previous.toJSONObject())
                .put("current", current.toJSONObject())
    }
}
