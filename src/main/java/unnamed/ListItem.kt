package unnamed

/** A row of a list of several row types; [viewType] tells the adapter which. */
abstract class ListItem(val viewType: Int)
