/*
 * Pairs a message with its action result, exposes both through MessageResult and serializes them
 * as a JSON object under the keys message and action.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class MessageActionPayload(
    msg: MessageModel,
    actn: ResultModel
): MessageResult {

    private val _message: MessageModel = msg
    private val _result: ResultModel = actn

    override fun getMessage(): Message {
        return _message
    }

    override fun getResult(): ActionResult {
        return _result
    }

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("message", _message.toJSONObject())
            .put("action", _result.toJSONObject())
    }
}
