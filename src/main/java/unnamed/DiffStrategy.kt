package unnamed

/**
 * How [MultiTypeAdapter.setItems] tells the view about a new list.
 */
enum class DiffStrategy {
    PLAIN,
    NOTIFY_DATASET_CHANGED,
    DIFF_UTIL
}
