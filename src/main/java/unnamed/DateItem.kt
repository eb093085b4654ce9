package unnamed

/** The header of one day's rows, view type 12. */
data class DateItem(val date: String, val entities: List<Any?>, val isSelected: Boolean = false) : ListRow() {
    override val type: Int
        get() = 12
}
