package unnamed

/** A row of the lists on ListRowAdapter (trades, orders, wallet transactions): its view type picks the row's layout. */
abstract class ListItem2 {
    abstract val type: Int
}
