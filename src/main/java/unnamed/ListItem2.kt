package unnamed

/** A row of the lists on BaseAdapter2 (trades, orders, wallet transactions): its view type picks the row's layout. */
abstract class ListItem2 {
    abstract val type: Int
}

/** The lists' rows under the adapters' name. */
typealias Item = ListItem2
