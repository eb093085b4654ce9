/*
 * Reads a page id and index from JSON and writes them back through toJSONObject, where putting a
 * null removes that key, so missing keys stay missing.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

open class PageState(jsonObject: JSONObject) {

  companion object {
    const val PAGE_ID = "pageId"
    const val PAGE_INDEX = "pageIndex"
  }

  /**
   * With a null fallback, optString returns null when the key is absent.
   */
  var pageId: String? = jsonObject.optString(PAGE_ID, null)
  var pageIndex: String? = jsonObject.optString(PAGE_INDEX, null)

  fun toJSONObject(): JSONObject {
    val jsonObject = JSONObject()
    try {
      jsonObject.put(PAGE_ID, pageId)
      jsonObject.put(PAGE_INDEX, pageIndex)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    return jsonObject
  }
}
