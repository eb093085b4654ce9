package unnamed

class CountedTextStorageSource(
    private val storage: PinPreferences
) : CountedTextSource {

    override fun getCountAndText(): Pair<Int, String>? {
        val count = storage.count()
        val text = storage.string
        // Both a positive count and non-blank text are required; otherwise no value is returned.
        return if (text.isNullOrBlank() || count <= 0) null else count to text
    }
}
