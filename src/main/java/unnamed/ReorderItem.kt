package unnamed

/** One row of a reorder list (the instrument tab setup): its id, which is also its stable id, its title and its icon. */
data class ReorderItem(val id: String, val title: String, val iconRes: Int) : Timestamped {
    override fun getTimestamp(): Long = id.hashCode().toLong()
}
