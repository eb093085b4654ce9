/*
 * Reads the primitive content stored under a key, returning null instead of throwing when the
 * lookup or conversion fails.
 */
package unnamed

object JsonStringReader {

    fun getContentStringValue(json: JsonFields, key: String) : String? =
        try {
            JsonElements.primitive(json.getValue(key)).content()
        } catch (e: Exception) {
            null
        }
}
