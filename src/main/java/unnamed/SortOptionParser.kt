package unnamed

/** Reads the sort a link names by its key. */
object SortOptionParser {
    /** An unknown key gives the fallback option instead of failing. */
    @JvmStatic
    fun parse(key: String): SortOption3 =
        SortOption3.options.firstOrNull { it.key == key } ?: SortOption3.fallbackOption
}
