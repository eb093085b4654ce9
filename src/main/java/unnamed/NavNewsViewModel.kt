package unnamed

class NavNewsViewModel(
    val newsRepository: FeedSourceRegistry,
    val newsSelectedStorage: NewsSelectedStorage
) : BaseViewModel(), NewsSelectedStorage {
    /**
     * Keeps no state of its own: reads and writes go straight to newsSelectedStorage.
     */
    override var selectedId: String?
        get() = newsSelectedStorage.selectedId
        set(value) {
            newsSelectedStorage.selectedId = value
        }

    /** The tab shown is the one the news screen opens on next time. */
    fun onTabSelected(id: String) {
        selectedId = id
    }
}
