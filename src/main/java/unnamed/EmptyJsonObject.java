/*
 * JSONObject subclass that adds nothing, so it behaves exactly as a plain JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public final class EmptyJsonObject extends JSONObject {
}
