package unnamed

/** A transaction row of the transaction list. */
class FundingItem(val transaction: TransactionModel) : ListItem2() {
    override val type: Int get() = 10
}

/** The day heading the transactions under it. */
class DateHeaderItem(val date: String) : ListItem2() {
    override val type: Int get() = 12
}

/** The last row while older transactions may follow: asks the next page. */
object ShowMoreItem : ListItem2() {
    override val type: Int get() = 13
}

/** The last row while the next page loads. */
object LoadingItem : ListItem2() {
    override val type: Int get() = 14
}
