package unnamed

/** One choice of a list filter (a category, a sector, an exchange): its id, its name, whether it is chosen. */
data class DiscoverFilterListItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val selected: Boolean,
) : Timestamped {
    override fun getTimestamp(): Long = id.hashCode().toLong()
}
