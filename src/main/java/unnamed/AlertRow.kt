package unnamed

/** An entry row of a list (a trade's LedgerEntry), view type 10. */
data class AlertRow(val value: Any, val isSelected: Boolean = false) : ListRow() {
    override val type: Int
        get() = 10
}
