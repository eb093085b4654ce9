package unnamed

/** A row of the lists on ListRowAdapter (trades, orders, wallet transactions): its view type picks the row's layout. */
abstract class ListRow {
    abstract val type: Int
}
