package unnamed

/** A transaction row of the transaction list. */
class FundingItem(val transaction: TransactionModel) : ListRow() {
    override val type: Int get() = 10
}

/** The day heading the transactions under it. */
class DateHeaderItem(val date: String) : ListRow() {
    override val type: Int get() = 12
}

/** The last row while older transactions may follow: asks the next page. */
object ShowMoreItem : ListRow() {
    override val type: Int get() = 13
}

/** The last row while the next page loads. */
object LoadingItem : ListRow() {
    override val type: Int get() = 14
}
