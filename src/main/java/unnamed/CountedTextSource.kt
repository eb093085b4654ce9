package unnamed

/**
 * The stored PIN as its length and hash, read from [storage].
 */
interface CountedTextSource {
    val storage: PinPreferences

    fun getCountAndText(): Pair<Int, String>?
}
