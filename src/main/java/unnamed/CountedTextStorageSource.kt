/*
 * Reads a stored count and text from the pin preferences and returns them together only when both
 * are usable.
 */
package unnamed

class CountedTextStorageSource(
    preferences: PinPreferences
) : CountedTextSource {

    override val storage: PinPreferences = preferences

    override fun getCountAndText(): Pair<Int, String>? {
        val count = storage.getPinLength()
        val text = storage.getString()
        // Returns null for null, empty or blank text, or for a count of zero or less. For example,
        // count 4 with "abcd" yields (4, "abcd").
        return if (text.isNullOrBlank() || count <= 0) null else count to text
    }
}
